/*
 * Keeps one ReportTaskResult per task id for the life of the process; get creates it on the first
 * request and returns that same instance afterwards.
 */
package app.schemacache;

import com.jalroria.branefen.common.model.ReportTaskResult;

import java.util.HashMap;
import java.util.Map;

public class ModelCache {

    private static Map<String, ReportTaskResult> models = new HashMap<>();

    public static ReportTaskResult get(String taskId) {
        if (!models.containsKey(taskId)) {
            ReportTaskResult model = new ReportTaskResult(taskId);
            models.put(taskId, model);
        }
        return models.get(taskId);
    }
}
