/*
 * Two-tier cache of ItemList values: a soft-reference map in memory in front of the
 * ep_recommend_info table, whose rows hold a key, an expiry time and the encoded item. Writes go
 * to both tiers. Reads try memory first and fall back to one database query for the whole key
 * list, caching what the database returns. An expiry of -1 means the item never expires; any other
 * value is a millisecond timestamp compared with the current time. database stays null until
 * reload runs, and every database step is skipped while it is null.
 */
package app.recommend2;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import sdk.protocol.codec.struct.StructInputStream;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.storage.DbProvider;
import app.api.sdk.service.storage.PrefsProvider;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendInfoCache {
    public DbProvider database;
    /**
     * Entries here may vanish under memory pressure, so a miss in memory does not mean the item is
     * absent from the database.
     */
    public final SoftReferenceMap<String, ItemList> cache = new SoftReferenceMap<>();


    /**
     * 批量添加，如果ItemList已经存在，那么会更新为当前ItemList
     */
    public synchronized void putBatch(ArrayList<CidInfo> cidInfoList, ArrayList<ItemList> infoList) {
        // The two lists are matched by index, so a size mismatch drops the whole batch rather than
        // storing items under the wrong keys.
        int cidSize = cidInfoList.size();
        int infoSize = infoList.size();
        if (infoSize != cidSize) {  //数据异常，直接返回
            return;
        }

        for (int i = 0; i < cidSize; i++) {
            CidInfo cidInfo = cidInfoList.get(i);
            String key = buildKey(cidInfo);
            put(key, infoList.get(i));
        }
    }

    /**
     * 获取数据，返回一个和传入size相同的List<ItemList>，不存在的数据对应位置为null
     */
    public synchronized ArrayList<ItemList> getInfos(ArrayList<CidInfo> cidInfoList) {
        List<String> keys = new ArrayList<>();
        for (CidInfo cidInfo : cidInfoList) {
            keys.add(buildKey(cidInfo));
        }
        // get returns null only when it had to consult the database and the query could not run;
        // the null-filled list keeps one slot per input.
        ArrayList<ItemList> list = get(keys);
        if (list == null) {
            list = new ArrayList<>();
            for (CidInfo c : cidInfoList) {
                list.add(null);
            }
        }
        return list;
    }

    /**
     * 删除过期的
     */
    public final void deleteExpired() {
        if (database == null)
            return;
        // Rows expiring exactly now are not deleted here, but getValidFilter already excludes
        // them, matching isExpiredAt.
        String where = "expire != -1 AND expire<" + System.currentTimeMillis();
        database.delete("ep_recommend_info", where, null);
    }

    //有效期过滤
    public final String getValidFilter() {
        // A row with expire 5000 is valid at time 4999 and invalid from 5000 on, the same boundary
        // isExpiredAt uses.
        return "(expire > " + System.currentTimeMillis() + " or expire = -1)";
    }

    public synchronized void reload() {
        initDatabase();
    }

    public final String buildCidClause(List<String> args) {
        if (args == null || args.isEmpty()) {
            return null;
        }

        StringBuilder cidsClause = new StringBuilder();
        for (int i = 0; i < args.size(); i++) {
            if (i != 0)
                cidsClause.append(" OR ");
            cidsClause.append("_cidInfo")
                    .append("=")
                    .append("'")
                    .append(args.get(i))
                    .append("'");
        }
        // The parentheses matter because the clause is joined to the expiry filter with AND, which
        // binds tighter than OR. For keys 7 and 9 the result is (_cidInfo='7' OR _cidInfo='9').
        cidsClause.insert(0, "(");
        cidsClause.append(")");
        return cidsClause.toString();
    }

    public synchronized void putInfoList(ArrayList<ItemList> value) {
        for (ItemList ii : value) {
            // This keys each item by its cid alone, the same key buildKey produces for a CidInfo
            // with no context.
            put(intToString(ii.cid), ii);
        }
    }


    public final synchronized void initDatabase() {
        PrefsProvider prefsProvider = ServiceLocator.get(PrefsProvider.class);
        if (prefsProvider != null) {
            List list = new ArrayList<>();
            // The helper registered here supplies the create and upgrade statements for
            // ep_recommend_info.
            list.add(new Pair<>(new RecommendInfoDbHelper(), 1));
            prefsProvider.registerProviders(list);
            this.database = prefsProvider.getProvider("EncryptDefaultDBProvider");
        } else
            this.database = null;
    }

    /**
     * 移除过期的数据
     */
    public synchronized void removeExpired() {
        // When the map exists, entries() returns the map's own entry set, so it.remove deletes
        // from memory directly; the database sweep follows.
        Iterator<Map.Entry<String, ItemList>> it = cache.entries().iterator();
        Map.Entry<String, ItemList> entry;
        while (it.hasNext()) {
            entry = it.next();
            if (isExpired(entry.getValue()))
                it.remove();
        }
        deleteExpired();
    }

    @VisibleForTesting
    public long insert(String key, ItemList value) {
        if (database == null)
            return -1;
        byte[] data = value.toBytes();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_cidInfo", key);
        contentValues.put("expire", value.expire);
        contentValues.put("data", data);
        //先删除
        deleteByCid(key);
        return database.insert("ep_recommend_info", contentValues);
    }


    public final String md5(String plainText) {
        // This returns null for null or empty input and also when hashing fails; buildKey then
        // falls back to the raw string.
        if (TextUtils.isEmpty(plainText))
            return null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("UTF-8"));
            byte[] digest = md.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aHash : digest) {
                // Masking with 0xFF maps a negative byte to 0 to 255, and single digits get a
                // leading zero, so each of the 16 digest bytes becomes exactly two lowercase hex
                // characters.
                String h = Integer.toHexString(0xFF & aHash);
                if (h.length() == 1)
                    hexString.append('0');
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    @VisibleForTesting  //用于判断是否过期，有可能过期的话，什么都不做直接返回
    public void put(String key, ItemList ii) {
        // Expired items are not stored in either tier, and any older copy under the same key is
        // left as it was.
        if (isExpired(ii))
            return;
        cache.put(key, ii);
        insert(key, ii);
    }

    @VisibleForTesting
    public ArrayList<ItemList> get(List<String> keyList) {
        boolean needDb = false;
        ArrayList<ItemList> result = new ArrayList<>();
        // The first key missing from memory ends the scan. The partial result is then discarded
        // and all keys are fetched from the database in one query, so the result stays aligned
        // with keyList.
        for (String k : keyList) {
            ItemList ii = cache.get(k);
            if (ii == null) {
                needDb = true;
                break;
            } else {
                // An expired hit is also deleted from memory and database, and its slot is not
                // looked up in the database.
                if (isExpired(ii)) { //过期的item，返回null
                    ii = null;
                    remove(k);
                }


                result.add(ii);
            }
        }
        if (needDb) {
            ArrayList<ItemList> itemListArrayList = queryFromDb(keyList);
            result = itemListArrayList;
            //如果从数据库查询结果和传入的key相同，把数据写入缓存
            if (itemListArrayList != null && keyList.size() == itemListArrayList.size()) {
                int size = keyList.size();
                for (int i = 0; i < size; i++) {
                    if (itemListArrayList.get(i) == null)
                        continue;
                    // A null slot means the database had no valid row for that key, so nothing is
                    // cached for it.
                    cache.put(keyList.get(i), itemListArrayList.get(i));
                }
            }
        }

        return result;
    }

    /**
     * 从数据库查询
     *
     * @return 返回和传入的list对应的数据，如果对应没有数据，那么为null
     */
    public final ArrayList<ItemList> queryFromDb(List<String> list) {
        if (database == null)
            return null;
        String cidsClause = buildCidClause(list);
        if (cidsClause == null)
            return null;
        String selection = cidsClause + " AND " + getValidFilter();
        Log.i("RecommendInfoCacheTest", "sql=" + selection);
        Cursor cursor = database.query("ep_recommend_info", null, selection, null, null);
        if (cursor == null)
            return null;
        Map<String, ItemList> map = new HashMap<>();
        while (cursor.moveToNext()) {
            String cid = cursor.getString(cursor.getColumnIndex("_cidInfo"));
            byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
            if (data == null)
                continue;
            // Each blob is decoded into a fresh ItemList; rows without a blob are skipped and so
            // come back as null.
            StructInputStream jceInputStream = new StructInputStream(data);
            ItemList ii = new ItemList();
            ii.readFrom(jceInputStream);
            map.put(cid, ii);
        }
        cursor.close();
        ArrayList<ItemList> result = new ArrayList<>();
        // The input order is rebuilt from the map: a missing key yields null, and a key repeated
        // in the input yields the same item each time.
        for (String s : list) {
            result.add(map.get(s));
        }
        return result;
    }


    public final void remove(String key) {
        cache.remove(key);
        deleteByCid(key);
    }

    public final boolean isExpired(ItemList ii) {
        return isExpiredAt(ii.expire);
    }

    /**
     * 根据时间判断是否要过期,或者已经在存活周期内的,返回false,其他返回true
     */
    public final boolean isExpiredAt(long expiredAt) {
        // For example, expire 1000 counts as expired from time 1000 on, while -1 never expires.
        return expiredAt != -1 && System.currentTimeMillis() >= expiredAt;
    }


    /**
     * 生成key的格式是cid_params,其中params是context的计算之后的MD5，
     * 如果MD5计算失败，那么使用原始字符串代替
     */
    @VisibleForTesting
    public String buildKey(CidInfo ci) {

        StringBuilder keyBuilder = new StringBuilder();
        // For cid 7 with context {b=2, a=1}, params is _a-1_b-2 and the key is 7_ followed by its
        // MD5 hex; with no context the key is just 7.
        String params = serializeParams(ci.context);

        //params不存在，只要cid就够了
        if (params == null) {
            return intToString(ci.cid);
        } else {
            String md5 = md5(params);
            if (md5 == null)
                keyBuilder.append(params);
            else
                keyBuilder.append(md5);
        }
        String key = ci.cid + "_" + keyBuilder.toString();
        return key;
    }

    public final String intToString(int i) {
        return String.valueOf(i);
    }

    public final String serializeParams(Map<String, String> context) {
        if (context == null || context.isEmpty())
            return null;
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(context.entrySet());

        //根据entry的key排序(升序)
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {

            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        //拼接结果
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : infoIds) {
            String key = e.getKey();
            String value = e.getValue();
            sb.append("_");
            sb.append(key).append("-").append(value);
        }
        return sb.toString();
    }

    /**
     * 从数据库删除
     *
     * @return 数据库不可用时返回-1
     */
    public final int deleteByCid(String key) {
        if (database == null)
            return -1;
        String selection = "_cidInfo" + "=" + "'" + key + "'";
        //删除记录
        int retCode = database.delete("ep_recommend_info", selection, null);
        return retCode;
    }
}
