/*
 * Builds Retrofit instances for several base URLs from Constants, each with a Gson converter
 * carrying Date adapters, an RxJava2 call adapter and a freshly built OkHttpClient. There are
 * three client setups: an auth client with AuthRequestInterceptor and no logging, an API client
 * with ApiRequestInterceptor plus body logging, and a site client with SiteRequestInterceptor plus
 * body logging. Tokens are read from PreferenceHelper each time a builder runs and handed to the
 * interceptor's constructor. Every client then passes through configureSsl, which overwrites its
 * hostname verifier and socket factory by reflection.
 */
package com.prinotra.alphanote.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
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

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static Retrofit buildPrimaryRetrofit() {
        // enableComplexMapKeySerialization writes maps whose keys serialize to objects or arrays
        // as arrays of key-value pairs instead of using the keys' toString; the same Gson setup is
        // repeated in every builder.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateAdapters.DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateAdapters.DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        // Unlike buildPrimaryRetrofitWithAuth, this uses the auth client: AuthRequestInterceptor,
        // no logging, a 60-second connect timeout and 1800-second read and write timeouts.
        return new Retrofit.Builder()
                .baseUrl(Constants.boxBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createAuthHttpClient(PreferenceHelper.getUserInfoToken(AlphaNoteApplication.appContext)))
                .build();
    }

    /**
     * Same base URL as buildPrimaryRetrofit, but built through buildRetrofit, so requests pass
     * ApiRequestInterceptor and are logged with full bodies.
     */
    public static Retrofit buildPrimaryRetrofitWithAuth() {
        return buildRetrofit(Constants.boxBaseUrl, PreferenceHelper.getUserInfoToken(AlphaNoteApplication.appContext));
    }

    public static Retrofit buildSecondaryRetrofit() {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateAdapters.DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateAdapters.DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        // Mirrors buildPrimaryRetrofit on the secondary base URL: auth client, user info token, no
        // logging.
        return new Retrofit.Builder()
                .baseUrl(Constants.ilawBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createAuthHttpClient(PreferenceHelper.getUserInfoToken(AlphaNoteApplication.appContext)))
                .build();
    }

    public static Retrofit buildSecondaryRetrofitWithAuth() {
        return buildRetrofit(Constants.ilawBaseUrl, PreferenceHelper.getUserInfoToken(AlphaNoteApplication.appContext));
    }

    /**
     * The only builder that passes the Baidu OCR token preference instead of the user info token preference
     * to the interceptor.
     */
    public static Retrofit buildTertiaryRetrofit() {
        return buildRetrofit(Constants.baiduApiUrl, PreferenceHelper.getBaiduOcrToken(AlphaNoteApplication.appContext));
    }

    /**
     * Note base URL on the API client with the user info token.
     */
    public static Retrofit buildQuaternaryRetrofit() {
        return buildRetrofit(Constants.noteBaseUrl, PreferenceHelper.getUserInfoToken(AlphaNoteApplication.appContext));
    }

    /**
     * The only builder that passes no token: SiteRequestInterceptor takes no argument, and all
     * three timeouts are 60 seconds.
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
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createLoggingHttpClient())
                .build();
    }

    private static OkHttpClient createLoggingHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new SiteHttpLogger());
        // BODY level logs headers and full request and response bodies; as a network interceptor
        // it sees each request after the application interceptor has changed it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SiteRequestInterceptor())
                .addNetworkInterceptor(loggingInterceptor)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build();
        configureSsl(client);
        return client;
    }

    /**
     * Callers pass a token preference value as avatarUrl; it goes straight to
     * AuthRequestInterceptor.
     */
    private static OkHttpClient createAuthHttpClient(String avatarUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthRequestInterceptor(avatarUrl))
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(1800L, TimeUnit.SECONDS)
                .writeTimeout(1800L, TimeUnit.SECONDS)
                .build();
        configureSsl(client);
        return client;
    }

    /**
     * Shared path for the WithAuth, tertiary and quaternary builders: a new Gson, the given base
     * URL and an API client carrying the given value.
     */
    private static Retrofit buildRetrofit(String baseUrl, String avatarUrl) {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateAdapters.DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateAdapters.DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createInterceptedHttpClient(avatarUrl))
                .build();
    }

    private static OkHttpClient createInterceptedHttpClient(String avatarUrl) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new ApiHttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // ApiRequestInterceptor is an application interceptor, so it runs before the logging
        // network interceptor and its changes appear in the logs; 1800 seconds is 30 minutes.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiRequestInterceptor(avatarUrl))
                .addNetworkInterceptor(loggingInterceptor)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(1800L, TimeUnit.SECONDS)
                .writeTimeout(1800L, TimeUnit.SECONDS)
                .build();
        configureSsl(client);
        return client;
    }

    /**
     * Works on an already built client. Initialising the SSLContext with null key and trust
     * managers and a new SecureRandom makes it use the platform's default managers.
     */
    private static void configureSsl(OkHttpClient client) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        HostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();
        // The client's private fields are replaced via reflection
        try {
            // These are private fields of OkHttpClient, so setAccessible is required; if a field
            // name does not exist the lookup throws, the exception is only printed and the
            // builder's values stay.
            Class<?> clientClass = Class.forName("okhttp3.OkHttpClient");
            Field hostnameVerifierField = clientClass.getDeclaredField("hostnameVerifier");
            hostnameVerifierField.setAccessible(true);
            hostnameVerifierField.set(client, hostnameVerifier);
            Field sslSocketFactoryField = clientClass.getDeclaredField("sslSocketFactory");
            sslSocketFactoryField.setAccessible(true);
            // If SSLContext setup failed, sslContext is null here, so this throws after the
            // hostname verifier has already been replaced, leaving the builder's socket factory in
            // place.
            sslSocketFactoryField.set(client, sslContext.getSocketFactory());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
