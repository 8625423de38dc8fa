/*
 * Calls remote business services by name. invokeBizService finds the DispatchService for an app
 * and invokes a method on that app's ServiceFactory. Both shortcuts fix cloud "fi" and app "fircm"
 * and differ only in the service interface they target.
 */
package kd.fi.fircm.api.customerbase;

import kd.bos.service.DispatchService;
import kd.bos.service.lookup.ServiceLookup;

public abstract class FircmCustomerApi {

    public <T> T invokeBizService(String cloudId, String appId, String serviceName, String methodName,
                                  Object... paras) {
        DispatchService service = ServiceLookup.lookup(DispatchService.class, appId);
        // For cloudId "fi" and appId "fircm" this gives
        // "kd.fi.fircm.servicehelper.ServiceFactory".
        String factory = String.format("kd.%s.%s.servicehelper.ServiceFactory", cloudId, appId);
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // stores the result.
        return (T) service.invoke(factory, serviceName, methodName, paras);
    }

    public <T> T invokeTaskService(String methodName, Object... paras) {
        return invokeBizService("fi", "fircm", "ICreditWebApiService", methodName, paras);
    }

    public <T> T invokeFircmService(String methodName, Object... paras) {
        return invokeBizService("fi", "fircm", "ICreditService", methodName, paras);
    }
}
