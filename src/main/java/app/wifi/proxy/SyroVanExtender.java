/*
 * Supplies host-app details and cryptography to the syrovan context and keeps no state of its own,
 * so each call is answered independently.
 */
package app.wifi.proxy;

import android.app.ActivityManager;

import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

import app.security.crypto.util.CryptoUtil;
import wifi.conch.SyroVanBootstrap;

/**
 * Encryption goes to CryptoUtil. Every other answer is a fixed value except isMainPageShowing,
 * which follows SyroVanBootstrap.hasInstances().
 */
public class SyroVanExtender implements SyroVanContext.ISyroVanExtender {

  /**
   * The key and data pass unchanged to CryptoUtil, and its result is returned as is; encrypt below
   * works the same way.
   */
  @Override
  public byte[] decrypt(byte[] key, byte[] cipher) {
    return CryptoUtil.decrypt(key, cipher);
  }

  @Override
  public byte[] encrypt(byte[] key, byte[] cipher) {
    return CryptoUtil.encrypt(key, cipher);
  }

  @Override
  public long getEnterMainPageTimeStamp() {
    return -1L;
  }

  @Override
  public int getAppBuildNo() {
    return 7001;
  }

  @Override
  public int getCpuInfoMaxFreq() {
    return 0;
  }

  @Override
  public ActivityManager.RunningTaskInfo getCurrentApp() {
    return null;
  }

  @Override
  public int getScalingCurFreq() {
    return 0;
  }

  @Override
  public String getAppVersion() {
    return "2.0.21";
  }

  @Override
  public boolean isAppOnTop() {
    return false;
  }

  @Override
  public boolean isMainPageShowing() {
    // Reports the main page as showing whenever SyroVanBootstrap has any instance, with no check
    // of what is on screen.
    return SyroVanBootstrap.hasInstances();
  }
}
