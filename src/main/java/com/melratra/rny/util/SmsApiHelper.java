package com.melratra.rny.util;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The SMS gateway's HTTP API. Its base URL is the setting "rny.sms.url" (a system property),
 * which points at this machine's gateway.
 */
public class SmsApiHelper {

    private static final String BASE_URL = System.getProperty("rny.sms.url", "http://127.0.0.1:8089/");

    public interface ISmsApiService {
        @GET("sms/push")
        Call<BoSms> pushSms(@Query("apikey") String apiKey, @Query("type") String type, @Query("sender") String sender,
                            @Query("to") String to, @Query("message") String message);
    }

    /**
     * The gateway's answer; status is "error" when the message was not taken.
     */
    public static class BoSms {
        private String status;

        public boolean isError() {
            return "error".equals(status);
        }
    }

    public static ISmsApiService getAppServiceMethod() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ISmsApiService.class);
    }
}
