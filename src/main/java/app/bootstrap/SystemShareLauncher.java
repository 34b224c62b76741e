package app.bootstrap;

import android.app.Activity;
import android.content.Intent;

import feeds.ui.share.ShareLauncher;

/** The host's share of a feed article (ConfigHolder.settings): its title and link handed to the system share sheet. */
public class SystemShareLauncher implements ShareLauncher {
    @Override
    public void share(Activity activity, String title, String desc, String url, String imageUrl) {
        // the feed pages pass (title, desc, url, imageUrl)
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
