// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The server's data: named tables of JSON rows. Each data/*.json file is an object whose keys
 * are tables (arrays of rows); files may add to the same table. Rows are changed in memory, and
 * a table nobody loaded (sessions, SMS codes...) starts empty.
 */
public final class Store {
    private final Map<String, JSONArray> tables = new HashMap<>();
    private long seq = 100000;

    static Store load(File dir) {
        Store s = new Store();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no data folder " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            try {
                JSONObject o = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
                for (String name : o.keySet()) {
                    s.table(name).addAll(o.getJSONArray(name));
                }
            } catch (IOException e) {
                throw new IllegalStateException(f.getPath(), e);
            }
        }
        return s;
    }

    /** The live table (created empty if absent); its rows are JSONObjects. */
    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** The rows of a table whose field equals value (compared as text), in table order. */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (Objects.equals(String.valueOf(row.get(field)), String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field equals value, or null. */
    public JSONObject find(String table, String field, Object value) {
        List<JSONObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, JSONObject row) {
        return table(table).remove(row);
    }

    /** A new id for a row made at run time, above the ids of the data files. */
    public String newId(String prefix) {
        return prefix + (++seq);
    }
}
