// Stand-in for the account and payment service: the game accounts are kept in the app's
// SharedPreferences instead of on the service, and no store takes payments, so startPayment
// answers unpaid.
package com.zenlatix.wabouserpayment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zenlatix.base.WaboCallback;
import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.userpayment.BindTransferCodeResult;
import com.zenlatix.base.userpayment.CheckLoginResult;
import com.zenlatix.base.userpayment.ClientLoginParams;
import com.zenlatix.base.userpayment.ERROR_CODE;
import com.zenlatix.base.userpayment.GoogleListenerCallback;
import com.zenlatix.base.userpayment.ILogin;
import com.zenlatix.base.userpayment.LOGIN_TYPE;
import com.zenlatix.base.userpayment.LoginResult;
import com.zenlatix.base.userpayment.PlatformAccountInfo;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.StartPaymentResult;
import com.zenlatix.base.userpayment.State;
import com.zenlatix.base.userpayment.UserInfoResult;
import com.zenlatix.base.userpayment.UserPaymentInterface;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;
import com.zenlatix.wabofacebook.FacebookLogin;
import com.zenlatix.wabogoogleplaylogin.GooglePlayLogin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Callbacks run on the caller's thread, or on the one the login provider answers on.
 */
public class UserPaymentSDK implements UserPaymentInterface {

    public static String LOG_TAG = "WaboUserPayment";
    static String FILENAME = "wabo_user_payment";
    static String KEY = "store";
    static String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    static Gson gson = new Gson();
    static SecureRandom random = new SecureRandom();

    private Activity activity;
    private WaboStaticInfo staticInfo;
    private GoogleListenerCallback googleListenerCallback;
    // Stays false: this stand-in answers unpaid; only a test may set it, by reflection.
    private boolean paid;

    /**
     * A game account: its platform ids and nick names by LOGIN_TYPE name, and its transfer code.
     */
    static class Account {
        long id;
        Map<String, String> platforms = new LinkedHashMap<>();
        Map<String, String> nickNames = new HashMap<>();
        String transferCode;
    }

    /**
     * All that is kept, as one JSON value: the accounts and the session, if any.
     */
    static class Store {
        List<Account> accounts = new ArrayList<>();
        long currentId;
        String sessionToken;
    }

    @Override
    public void init(Activity activity, WaboStaticInfo info, ZenlaTixConfig config, WaboCallback cb) {
        this.activity = activity;
        this.staticInfo = info;
        GooglePlayLogin.getInstance().init(activity, config);
        FacebookLogin.getInstance().init(activity, config);
        cb.callback(true, "accounts kept in " + FILENAME);
    }

    @Override
    public void onResume(Context context) {
        // Nothing runs in the background here.
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public long getGameAccountId() {
        Account account = current(load());
        return account == null ? 0 : account.id;
    }

    @Override
    public String getSessionToken() {
        return load().sessionToken;
    }

    @Override
    public void checkLoginAsync(SDKCallback<CheckLoginResult> cb) {
        if (current(load()) != null) {
            cb.success(new CheckLoginResult());
        } else {
            cb.fail(ERROR_CODE.NOT_LOGIN.withMsg("no session kept"));
        }
    }

    @Override
    public void loginWithTypeAsync(LOGIN_TYPE type, SDKCallback<LoginResult> cb) {
        withPlatformData(type, cb, data -> {
            signIn(type, data);
            cb.success(new LoginResult());
        });
    }

    @Override
    public void getUserInfoAsync(SDKCallback<UserInfoResult> cb) {
        Account account = current(load());
        if (account == null) {
            cb.fail(ERROR_CODE.NOT_LOGIN.withMsg("no account signed in"));
            return;
        }
        List<PlatformAccountInfo> infos = new ArrayList<>();
        for (Map.Entry<String, String> platform : account.platforms.entrySet()) {
            infos.add(new PlatformAccountInfo(platform.getValue(), account.nickNames.get(platform.getKey()), platform.getKey(), true));
        }
        cb.success(new UserInfoResult(infos));
    }

    @Override
    public void bindWithTypeAsync(LOGIN_TYPE type, SDKCallback<UserInfoResult> cb) {
        withPlatformData(type, cb, data -> {
            State state = bind(type, data);
            if (state != null) {
                cb.fail(state);
            } else {
                getUserInfoAsync(cb);
            }
        });
    }

    @Override
    public void bindTransferCode(String code, SDKCallback<BindTransferCodeResult> cb) {
        for (Account account : load().accounts) {
            if (account.transferCode.equals(code)) {
                cb.success(new BindTransferCodeResult(account.id));
                return;
            }
        }
        cb.fail(ERROR_CODE.TRANSFER_CODE_NOT_FOUND.withMsg("no account has transfer code " + code));
    }

    @Override
    public synchronized void logout() {
        Store store = load();
        store.currentId = 0;
        store.sessionToken = null;
        save(store);
    }

    @Override
    public void startPayment(String productId, String orderId, SDKCallback<StartPaymentResult> cb) {
        if (!paid) {
            cb.fail(ERROR_CODE.PAYMENT_FAIL.withMsg("not paid: " + productId + " order " + orderId));
            return;
        }
        if (googleListenerCallback != null) {
            googleListenerCallback.callbackCode(0);
        }
        WaboAndroidSDK.logPaySuccess("google_play", orderId, productId, new Date(), 0, "", "");
        cb.success(new StartPaymentResult());
    }

    @Override
    public void setGoogleListenerCallback(GoogleListenerCallback cb) {
        this.googleListenerCallback = cb;
    }

    /**
     * Hands the platform's data (its user id under "id") to then: this device's id for DEVICE,
     * else what the provider answers; a provider failure goes to cb.
     */
    private void withPlatformData(LOGIN_TYPE type, SDKCallback<?> cb, Consumer<Map<String, String>> then) {
        if (type == LOGIN_TYPE.DEVICE) {
            Map<String, String> data = new HashMap<>();
            data.put("id", staticInfo.deviceid);
            then.accept(data);
            return;
        }
        ILogin provider = type == LOGIN_TYPE.GOOGLE_PLAY ? GooglePlayLogin.getInstance() : FacebookLogin.getInstance();
        provider.getLoginParams(new SDKCallback<ClientLoginParams>() {
            @Override
            public void success(ClientLoginParams params) {
                then.accept(params.getData());
            }

            @Override
            public void fail(State state) {
                cb.fail(state);
            }
        });
    }

    /**
     * Signs in the account linked to the platform id, made on first use, with a new session token.
     */
    private synchronized void signIn(LOGIN_TYPE type, Map<String, String> data) {
        Store store = load();
        Account account = owner(store, type, data.get("id"));
        if (account == null) {
            account = newAccount(store);
            link(account, type, data);
        }
        store.currentId = account.id;
        store.sessionToken = UUID.randomUUID().toString();
        save(store);
        Log.i(LOG_TAG, "account " + account.id + " signed in with " + type.name());
    }

    /**
     * Links the platform id to the signed-in account; answers why it cannot, or null once linked.
     */
    private synchronized State bind(LOGIN_TYPE type, Map<String, String> data) {
        Store store = load();
        Account account = current(store);
        if (account == null) {
            return ERROR_CODE.NOT_LOGIN.withMsg("no account signed in");
        }
        Account owner = owner(store, type, data.get("id"));
        if (owner != null && owner.id != account.id) {
            return ERROR_CODE.PLATFORM_ID_LINKED_TO_OTHER.withMsg(type.name() + " id belongs to account " + owner.id);
        }
        link(account, type, data);
        save(store);
        return null;
    }

    private Account newAccount(Store store) {
        Account account = new Account();
        // The service's account ids are unique across devices, so a random nine-digit id here.
        account.id = 100000000L + random.nextInt(900000000);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        account.transferCode = code.toString();
        store.accounts.add(account);
        Log.i(LOG_TAG, "account " + account.id + " made with transfer code " + account.transferCode);
        return account;
    }

    private void link(Account account, LOGIN_TYPE type, Map<String, String> data) {
        account.platforms.put(type.name(), data.get("id"));
        account.nickNames.put(type.name(), data.get("nickName"));
    }

    private Account owner(Store store, LOGIN_TYPE type, String platformId) {
        for (Account account : store.accounts) {
            if (platformId.equals(account.platforms.get(type.name()))) {
                return account;
            }
        }
        return null;
    }

    private Account current(Store store) {
        if (store.sessionToken == null) {
            return null;
        }
        for (Account account : store.accounts) {
            if (account.id == store.currentId) {
                return account;
            }
        }
        return null;
    }

    private Store load() {
        String json = activity.getSharedPreferences(FILENAME, 0).getString(KEY, null);
        return json == null ? new Store() : gson.fromJson(json, Store.class);
    }

    private void save(Store store) {
        activity.getSharedPreferences(FILENAME, 0).edit().putString(KEY, gson.toJson(store)).apply();
    }
}
