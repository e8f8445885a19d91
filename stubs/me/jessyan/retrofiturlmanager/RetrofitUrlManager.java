// Stand-in for RetrofitUrlManager's me.jessyan.retrofiturlmanager.RetrofitUrlManager (not served
// by any registry). with(builder) adds an interceptor that, once a global domain is set, sends each
// request to it: scheme, host and port are replaced, and in advanced mode the path segments of
// the base URL given to startAdvancedModel are replaced by the global domain's path.
package me.jessyan.retrofiturlmanager;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;
    private volatile int pathSize;
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /** The base URL whose path segments are replaced by the global domain's path. */
    public void startAdvancedModel(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        int size = 0;
        for (String segment : url.pathSegments()) {
            if (!segment.isEmpty()) size++;
        }
        pathSize = size;
    }

    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = HttpUrl.get(globalDomain);
    }

    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    /**
     * Only the global domain is applied here. RetrofitUrlManager also reroutes a request whose
     * Domain-Name header names a domain registered with putDomain, but this stub neither reads nor
     * removes that header.
     */
    public Request processRequest(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) return request;
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
        List<String> segments = url.pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) builder.removePathSegment(i);
        for (String segment : domain.pathSegments()) {
            if (!segment.isEmpty()) builder.addPathSegment(segment);
        }
        for (int i = Math.min(pathSize, segments.size()); i < segments.size(); i++) builder.addPathSegment(segments.get(i));
        return request.newBuilder().url(builder.build()).build();
    }
}
