package com.tencent.ep.storage.impl.storage;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import lib.shared.core.storage.provider.impl.ProviderConfig;
import lib.shared.core.storage.provider.impl.ProviderRegistry;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import base.common.AppContextProvider;
import app.zenderen.AppLog;
import runtime.ProviderEntry;

public class DataProcessContentProvider extends ContentProvider {

    /**
     * Static, so it is shared by every instance. When true, every routing method and both URI
     * converters return null or 0.
     */
    public static boolean enabled;

    public static String getBaseUri() {
        return "content://" + ProviderConfig.getInstance().getAuthority() + "/";
    }

    public static Uri toRealUri2(Uri uri) {
        if (!enabled) {
            String strUri = uri.toString();
            if (strUri.startsWith("content://")) {
                return Uri
                        .parse("content://" + ProviderConfig.getInstance().getAuthority() + "/" + strUri.substring("content://".length()));
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see ContentProvider#applyBatch(ArrayList)
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The caller's list is changed: its first element is removed. The remaining operations go
        // to the target provider with their URIs left as they are. An empty list or an
        // unregistered authority gives null.
        if (!enabled) {
            if (operations.size() > 0) {
                ContentProviderOperation op = operations.get(0);
                String authority = op.getUri().getPathSegments().get(0);
                AppLog.info("BasePiContentProvider",
                        "applyBatch auth = " + authority + ", cpo.mUri = " + op.getUri().toString());
                // The first operation only carries the target authority
                operations.remove(0);
                ContentProvider provider = findProvider(authority);
                if (provider != null) {
                    return provider.applyBatch(operations);
                }
            }
        }
        return null;
    }

    public Uri toInnerUri(Uri uri) {
        if (!enabled) {
            String originUri = uri.toString();
            if (originUri.startsWith(getBaseUri())) {
                return Uri.parse("content://" + originUri.substring(getBaseUri().length()));
            }
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!enabled) {
            Uri realUri = toInnerUri(uri);
            if (realUri != null) {
                String authority = realUri.getAuthority();
                if (authority != null) {
                    ContentProvider provider = findProvider(authority);
                    if (provider != null) {
                        return provider.delete(realUri, selection, selectionArgs);
                    }
                }
            }
        }
        // Zero rows is also the answer when the URI does not unwrap or no provider is registered
        // for its authority.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        if (!enabled) {
            Uri realUri = toInnerUri(uri);
            if (realUri != null) {
                String authority = realUri.getAuthority();
                if (authority != null) {
                    ContentProvider provider = findProvider(authority);
                    if (provider != null) {
                        return provider.getType(realUri);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!enabled) {
            Uri realUri = toInnerUri(uri);
            if (realUri != null) {
                String authority = realUri.getAuthority();
                if (authority != null) {
                    ContentProvider provider = findProvider(authority);
                    if (provider != null) {
                        Uri resUri = provider.insert(realUri, values);
                        // The target's result is rewrapped so the caller gets back a URI that
                        // routes through this provider again.
                        return resUri != null ? toRealUri(resUri) : null;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // An existing context is kept; the value is set before the registered providers' onCreate,
        // so they can read it.
        if (AppContextProvider.context == null) {
            AppContextProvider.context = getContext();
        }
        // Every registered entry is created regardless of enabled.
        for (ProviderEntry provider : ProviderRegistry.getAll().values()) {
            provider.provider.onCreate();
        }
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        if (!enabled) {
            Uri realUri = toInnerUri(uri);
            if (realUri != null) {
                String authority = realUri.getAuthority();
                if (authority != null) {
                    ContentProvider provider = findProvider(authority);
                    if (provider != null) {
                        try {
                            return provider.openAssetFile(realUri, mode);
                        } catch (FileNotFoundException e) {
                            AppLog.error("BasePiContentProvider", "open asset file, err: " + e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (!enabled) {
            Uri realUri = toInnerUri(uri);
            if (realUri != null) {
                String authority = realUri.getAuthority();
                if (authority != null) {
                    ContentProvider provider = findProvider(authority);
                    if (provider != null) {
                        return provider.query(realUri, projection, selection, selectionArgs, sortOrder);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!enabled) {
            Uri realUri = toInnerUri(uri);
            if (realUri != null) {
                String authority = realUri.getAuthority();
                if (authority != null) {
                    ContentProvider provider = findProvider(authority);
                    if (provider != null) {
                        return provider.update(realUri, values, selection, selectionArgs);
                    }
                }
            }
        }
        return 0;
    }

    public ContentProvider findProvider(String authority) {
        // Returns null for an authority that has no entry in ProviderRegistry.
        ProviderEntry pr = ProviderRegistry.get(authority);
        return (pr != null) ? pr.provider : null;
    }

    public Uri toRealUri(Uri uri) {
        // Delegates to the static converter, so the same enabled check and prefix rule apply.
        return toRealUri2(uri);
    }
}
