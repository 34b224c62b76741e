package com.raltara.ui.utils;

import androidx.core.content.FileProvider;

/**
 * 自己实现的FileProvider
 */
public class TmpsFileprovider extends FileProvider {
}
