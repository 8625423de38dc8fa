// Stand-in for the platform's web API gateway: serves CreditOpenApiService and CreditService on 127.0.0.1.
package kd.bos.gateway;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.executable.ExecutableValidator;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.api.WebApiContext;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiGetMapping;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.fi.fircm.api.CreditService;
import kd.fi.fircm.api.openapi.CreditOpenApiService;

public class Gateway {

    private static final Log log = LogFactory.getLog(Gateway.class);

    private static final ExecutableValidator VALIDATOR = Validation.byDefaultProvider().configure()
            .messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator().forExecutables();

    private final CreditOpenApiService openApi = new CreditOpenApiService();

    private final CreditService webApi = new CreditService();

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("fircm.port", 8080);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Gateway gateway = new Gateway();
        server.createContext("/", gateway::serve);
        server.start();
        log.info("Serving on http://127.0.0.1:" + port);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object result;
        try {
            result = route(exchange);
        } catch (Exception e) {
            result = CustomApiResult.fail("400", e.getMessage());
        }
        byte[] body = SerializationUtils.toJsonString(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/kapi/")) {
            WebApiContext ctx = new WebApiContext();
            ctx.setRequestURL(path);
            ctx.setQueryString(query);
            return webApi.doCustomService(ctx);
        }
        String base = CreditOpenApiService.class.getAnnotation(ApiMapping.class).value();
        for (Method method : CreditOpenApiService.class.getMethods()) {
            ApiPostMapping post = method.getAnnotation(ApiPostMapping.class);
            ApiGetMapping get = method.getAnnotation(ApiGetMapping.class);
            String mapping = post != null ? "POST " + base + post.value() : get != null ? "GET " + base + get.value() : null;
            if (!(exchange.getRequestMethod() + " " + path).equals(mapping)) {
                continue;
            }
            Object[] args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                args[i] = post != null ? SerializationUtils.fromJsonString(readBody(exchange.getRequestBody()), method.getParameterTypes()[i])
                        : query.get(method.getParameters()[i].getName());
            }
            Set<ConstraintViolation<CreditOpenApiService>> violations = VALIDATOR.validateParameters(openApi, method, args);
            if (!violations.isEmpty()) {
                return CustomApiResult.fail("400", violations.stream()
                        .map(v -> v.getPropertyPath() + " " + v.getMessage()).sorted().collect(Collectors.joining("; ")));
            }
            return method.invoke(openApi, args);
        }
        return CustomApiResult.fail("404", "No API at " + exchange.getRequestMethod() + " " + path);
    }

    private static String readBody(InputStream in) {
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    private static Map<String, Object> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, Object> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        return query;
    }
}
