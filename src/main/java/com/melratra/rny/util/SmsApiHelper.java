package com.melratra.rny.util;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The SMS gateway's HTTP API on this machine; its port is the setting "rny.sms.port" (a system property).
 */
public class SmsApiHelper {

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
        // Every call builds a new Retrofit instance and service.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + Integer.getInteger("rny.sms.port", 8089) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ISmsApiService.class);
    }
}
