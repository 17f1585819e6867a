package com.prinotra.alphanote.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.net.DateAdapters;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Uses the box base URL with the auth-only client, which has no body logging.
     */
    public static Retrofit buildPrimaryRetrofit() {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateAdapters.DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateAdapters.DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        return new Retrofit.Builder()
                .baseUrl(Constants.boxBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(c.l.a.a.a.g_2.a())
                .client(createAuthHttpClient(PreferenceHelper.getAvatarUrl(AlphaNoteApplication.appContext)))
                .build();
    }

    /**
     * Same base URL as buildPrimaryRetrofit, but the client adds request interception and full
     * body logging.
     */
    public static Retrofit buildPrimaryRetrofitWithAuth() {
        return buildRetrofit(Constants.boxBaseUrl, PreferenceHelper.getAvatarUrl(AlphaNoteApplication.appContext));
    }

    public static Retrofit buildSecondaryRetrofit() {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateAdapters.DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateAdapters.DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        return new Retrofit.Builder()
                .baseUrl(Constants.ilawBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(c.l.a.a.a.g_2.a())
                .client(createAuthHttpClient(PreferenceHelper.getAvatarUrl(AlphaNoteApplication.appContext)))
                .build();
    }

    public static Retrofit buildSecondaryRetrofitWithAuth() {
        return buildRetrofit(Constants.ilawBaseUrl, PreferenceHelper.getAvatarUrl(AlphaNoteApplication.appContext));
    }

    /**
     * The only builder that passes the user-agent preference instead of the avatar-URL preference
     * to the interceptor.
     */
    public static Retrofit buildTertiaryRetrofit() {
        return buildRetrofit(Constants.baiduApiUrl, PreferenceHelper.getUserAgent(AlphaNoteApplication.appContext));
    }

    public static Retrofit buildQuaternaryRetrofit() {
        return buildRetrofit(Constants.noteBaseUrl, PreferenceHelper.getAvatarUrl(AlphaNoteApplication.appContext));
    }

    /**
     * Uses 60-second connect, read and write timeouts, unlike the 1800-second read and write
     * limits of the authenticated clients.
     */
    public static Retrofit buildMapRetrofit() {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateAdapters.DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateAdapters.DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        return new Retrofit.Builder()
                .baseUrl(Constants.siteBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(c.l.a.a.a.g_2.a())
                .client(createLoggingHttpClient())
                .build();
    }

    private static i.M createLoggingHttpClient() {
        i.a.a_2 loggingInterceptor = new i.a.a_2(new SiteHttpLogger());
        // BODY level logs headers and full request and response bodies for every call.
        loggingInterceptor.a(i.a.a_2.a_3.BODY);
        i.M client = new i.M.a_2()
                .a(new SiteRequestInterceptor())
                .b(loggingInterceptor)
                .a(60L, TimeUnit.SECONDS)
                .c(60L, TimeUnit.SECONDS)
                .d(60L, TimeUnit.SECONDS)
                .a();
        configureSsl(client);
        return client;
    }

    /**
     * Read and write timeouts of 1800 seconds, i.e. 30 minutes, allow long uploads and downloads.
     */
    private static i.M createAuthHttpClient(String avatarUrl) {
        i.M client = new i.M.a_2()
                .a(new AuthRequestInterceptor(avatarUrl))
                .a(60L, TimeUnit.SECONDS)
                .c(1800L, TimeUnit.SECONDS)
                .d(1800L, TimeUnit.SECONDS)
                .a();
        configureSsl(client);
        return client;
    }

    private static Retrofit buildRetrofit(String baseUrl, String avatarUrl) {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateAdapters.DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateAdapters.DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(c.l.a.a.a.g_2.a())
                .client(createInterceptedHttpClient(avatarUrl))
                .build();
    }

    private static i.M createInterceptedHttpClient(String avatarUrl) {
        i.a.a_2 loggingInterceptor = new i.a.a_2(new ApiHttpLogger());
        loggingInterceptor.a(i.a.a_2.a_3.BODY);
        i.M client = new i.M.a_2()
                .a(new ApiRequestInterceptor(avatarUrl))
                .b(loggingInterceptor)
                .a(60L, TimeUnit.SECONDS)
                .c(1800L, TimeUnit.SECONDS)
                .d(1800L, TimeUnit.SECONDS)
                .a();
        configureSsl(client);
        return client;
    }

    /**
     * Must run after the client is built, because it overwrites fields on the finished client
     * instance.
     */
    private static void configureSsl(i.M client) {
        SSLContext sslContext = null;
        try {
            // Passing null key and trust managers makes init fall back to the platform default
            // providers.
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
        }
        catch (Exception e) {
            // On failure sslContext stays null, and the later getSocketFactory call throws inside
            // the second try, leaving the client unchanged.
            e.printStackTrace();
        }
        HostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();
        // The client's private fields are replaced via reflection
        try {
            // The lookup is by the literal class name "i.M", so it only works while that name
            // matches the client type.
            Class<?> clientClass = Class.forName("i.M");
            Field hostnameVerifierField = clientClass.getDeclaredField("hostnameVerifier");
            hostnameVerifierField.setAccessible(true);
            // Both fields are replaced together; if either lookup fails, the exception is printed
            // and any field already set stays changed.
            hostnameVerifierField.set(client, hostnameVerifier);
            Field sslSocketFactoryField = clientClass.getDeclaredField("sslSocketFactory");
            sslSocketFactoryField.setAccessible(true);
            sslSocketFactoryField.set(client, sslContext.getSocketFactory());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
