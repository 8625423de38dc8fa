// Stand-in for the platform's service lookup: every app is served by this process.
package kd.bos.service.lookup;

import kd.bos.service.DispatchService;

public class ServiceLookup {

    public static <T> T lookup(Class<T> type, String appId) {
        return type.cast(new DispatchService());
    }
}
