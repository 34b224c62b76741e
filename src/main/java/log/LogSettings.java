/*
 * Decides which log messages reach the file sink, using an optional XML file named logsetting at
 * the root of external storage. The constructor parses it with SettingsHandler into level and tag
 * sets for console and file sections, and isFileLoggable checks the file sets. Loading also sets
 * LogManager.fileLogEnabled from storage availability and clears debugEnabled when the file is
 * missing or fails to parse.
 */
package log;

import android.os.Environment;
import android.text.TextUtils;

import com.cmcm.cmgame.log.LogManager;

import java.io.File;
import java.io.FileReader;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

class LogSettings implements LogManager.LogSink {

  /**
   * Field initializers run before this constructor body, so the sets exist when loadSettings fills
   * them.
   */
  LogSettings() {
    this.loadSettings();
  }
  private Set<LogManager.LogSink.LogLevel> consoleLevels = new TreeSet();
  private Set<String> consoleTags = new TreeSet();
  private Set<LogManager.LogSink.LogLevel> fileLevels = new TreeSet();
  private Set<String> fileTags = new TreeSet();

  void loadSettings() {
    File setting = null;
    try {
      // The file is looked for only when external storage is mounted; otherwise, or if the check
      // throws, file logging is turned off globally.
      if (Environment.getExternalStorageState().equals("mounted")) {// 判断SD卡是否存在;
        LogManager.fileLogEnabled = true;
        setting = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/logsetting");
      } else {
        LogManager.fileLogEnabled = false;
        setting = null;
      }

    } catch (Exception e) {
      LogManager.fileLogEnabled = false;
      setting = null;
    }

    if ((setting != null) && setting.exists()) {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      try {
        SAXParser parser = factory.newSAXParser();
        XMLReader xmlReader = parser.getXMLReader();
        // 不解析外部实体
        try {
          // External entity resolution is switched off where the parser supports it; a parser
          // rejecting these features is still used.
          xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
          xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignored) {
          // 解析器不支持时忽略
        }

        SettingsHandler handler = new SettingsHandler();
        xmlReader.setContentHandler(handler);

        InputSource inputSource = new InputSource(new FileReader(setting));
        xmlReader.parse(inputSource);

      } catch (Exception e) {
        // Entries added before a parse error stay in the sets, and debug output is disabled.
        LogManager.debugEnabled = false;
        e.printStackTrace();
      }

    } else {
      LogManager.debugEnabled = false;
    }
  }

  @Override
  public boolean isLoggable(LogLevel priority, String tag) {
    // Console output is not filtered here; every level and tag passes.
    return true;
  }

  @Override
  public boolean isFileLoggable(LogLevel priority, String tag) {
    // CORE messages always reach the file; other messages need their level or their tag listed in
    // the file section.
    if (priority == LogLevel.CORE) {
      return true;
    }

    if (fileLevels.contains(priority)) {
      return true;
    }

    if (fileTags.contains(tag)) {
      return true;
    }

    return false;
  }

  /**
   * Expects console and file elements holding level and tag elements, each with a name attribute;
   * level or tag outside both sections is ignored.
   */
  class SettingsHandler extends DefaultHandler {
    private boolean inConsole = false;
    private boolean inFile = false;

    @Override
    public void startDocument() {
      // Clearing at document start makes each parse replace earlier settings instead of merging
      // with them.
      consoleLevels.clear();
      consoleTags.clear();
      fileLevels.clear();
      fileTags.clear();
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
      if ("console".equals(qName)) {
        inConsole = false;
      } else if ("file".equals(qName)) {
        inFile = false;
      }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
      if ("console".equals(name)) {
        inConsole = true;
      } else if ("file".equals(name)) {
        inFile = true;
      } else if ("level".equals(name)) {
        addLevels(attributes);
      } else if ("tag".equals(name)) {
        addTags(attributes);
      }
    }

    private void addLevels(Attributes attributes) {
      if (attributes != null) {
        LogLevel filelevel = parseLevel(attributes.getValue("name"));
        if (filelevel != null) {
          if (inConsole) {
            consoleLevels.add(filelevel);
          } else if (inFile) {
            fileLevels.add(filelevel);
          }
        }
      }
    }

    private void addTags(Attributes attributes) {
      if (attributes != null) {
        String filetag = attributes.getValue("name");
        if (filetag != null && !TextUtils.isEmpty(filetag)) {
          if (inConsole) {
            consoleTags.add(filetag);
          } else if (inFile) {
            fileTags.add(filetag);
          }
        }
      }
    }

    private LogManager.LogSink.LogLevel parseLevel(String levelString) {
      LogManager.LogSink.LogLevel level = null;
      if ((levelString != null) && !TextUtils.isEmpty(levelString)) {
        try {
          // Level names match the enum case-insensitively, e.g. "warn" becomes WARN; unknown names
          // print a stack trace and are dropped.
          level = LogLevel.valueOf(levelString.toUpperCase());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return level;
    }
  }
}
