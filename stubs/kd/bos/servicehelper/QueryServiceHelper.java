// Stand-in for the platform's query service: answers from a JSON data file (entity name to rows), held in memory.
package kd.bos.servicehelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    private static final Map<String, List<Map<String, Object>>> DATA = load(System.getProperty("fircm.data", "stubs/data.json"));

    @SuppressWarnings("unchecked")
    private static Map<String, List<Map<String, Object>>> load(String file) {
        try {
            return SerializationUtils.fromJsonString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // The rows of an entity, to read or to add to
    public static List<Map<String, Object>> rows(String entity) {
        return DATA.computeIfAbsent(entity, name -> new ArrayList<>());
    }

    public static boolean exists(String entity, QFilter[] filters) {
        for (Map<String, Object> row : rows(entity)) {
            boolean matches = true;
            for (QFilter filter : filters) {
                matches &= "=".equals(filter.getCP()) && sameText(row.get(filter.getProperty()), filter.getValue());
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    public static boolean exists(String entity, Object pk) {
        return exists(entity, new QFilter[]{new QFilter("id", "=", pk)});
    }

    private static boolean sameText(Object a, Object b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
