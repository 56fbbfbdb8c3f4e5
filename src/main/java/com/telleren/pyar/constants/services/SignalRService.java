/*
 * Keeps a SignalR chat hub connection alive inside an Android service and passes hub events on to
 * the rest of the app as broadcasts limited to this package. On start it fetches the chat server
 * URL through MessageServices and stores it in ServerUtilities statics. It then builds a
 * HubConnection on an IO thread, registers the state and client handlers, and blocks until the
 * start handshake ends; after a successful start, updateMemberLogin reports the login. While the
 * member is logged in and ServerUtilities.CHAT_CONNECTION_ID is empty, a Timer retries
 * connectServer. The Connected state cancels that timer, publishes the connection id and sends any
 * notifications queued while offline. Bound clients reach the instance through LocalBinder to send
 * hub calls and app-wide broadcasts.
 */
package com.telleren.pyar.constants.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.JsonElement;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.apiservices.messages.MessageServices;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.messages.ChatServerURLModel;
import com.telleren.pyar.models.messages.MessageNotificationBadgeModel;
import com.telleren.pyar.models.messages.SendMemberNotificationModel;
import com.telleren.pyar.models.messages.UpdatedMemberMessageModel;
import com.telleren.pyar.models.messages.clientSentEvents.SendMemberBlockNotificationModel;
import com.telleren.pyar.models.messages.clientSentEvents.SendSignalRMessage;
import com.telleren.pyar.ui.termination.TerminatedBroadcastReceiver;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.messages.MessageUtility;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler3;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler4;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import org.json.JSONObject;

/**
 * Connection state is split between these fields and the ServerUtilities statics: an empty
 * CHAT_CONNECTION_ID means "not connected". It decides whether retries run and whether outgoing
 * notifications are sent or queued.
 */
public class SignalRService extends Service {

    /**
     * Replaced by a new instance on every connectSignalR attempt and null until the first one,
     * which is why disconnectServer checks it before stopping.
     */
    private HubConnection mHubConnection;
    /**
     * Proxy for the "chathub" hub; each sender method skips its invoke while this is still null.
     */
    private HubProxy mHubProxy;
    private MessageServices mMessageServices;
    private SessionManager mSessionManager;
    /**
     * At most one retry timer is held, because reconnectServer cancels the previous one through
     * stopReconnectServer before it schedules a new one.
     */
    private Timer mReconnectTimer;
    /**
     * Assigned only in initializeServices, so onDestroy treats a non-null value as proof that
     * initialization ran.
     */
    private Handler mReconnectTimeOutHandler;
    /**
     * Milliseconds, used both as the first delay and as the period of the retry timer. The
     * Connected state resets it to 3000, and nothing shown here changes it otherwise.
     */
    private int mConnectionRetryInterval = 3000;
    private Context mContext;
    /**
     * Notifications filed while CHAT_CONNECTION_ID is empty wait here until the Connected state
     * flushes them. lstSendMemberBlockNotificationModel plays the same role for block
     * notifications.
     */
    private List<SendMemberNotificationModel> lstNotification;
    private List<SendMemberBlockNotificationModel> lstSendMemberBlockNotificationModel;
    /**
     * Guards against overlapping connect attempts from the timer, network changes and failure
     * callbacks. It is set before the URL fetch and cleared on each failure branch and in
     * connectSignalR's onComplete.
     */
    private boolean isServerConnecting = false;
    private final IBinder mBinder = new LocalBinder();
    /**
     * Each start command runs initializeServices again, which replaces the session manager,
     * services, handler and both queue lists with new instances before it tries to connect.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the service is restarted by the system if it gets killed.
        initializeServices();
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding alone does not call initializeServices, so a bound client can reach the instance
        // before its fields are set. reconnectServer and onNetworkConnectionChanged create the
        // session manager themselves when it is null.
        return mBinder;
    }


    @Override
    public void onDestroy() {
        try {
            // The reconnect handler is only non-null after initialization, so a service that was
            // bound but never started skips the first timer cancel.
            super.onDestroy();
            if (mReconnectTimeOutHandler != null) {
                stopReconnectServer();
            }
            // Stopping the connection can move it to Disconnected, which calls reconnectServer.
            // Any retry timer scheduled that way is stopped again right after.
            disconnectServer();
            stopReconnectServer();
        } catch (Exception e) {
            Log.d("Chat - onDestroy",e.getMessage());
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, an explicit broadcast goes to
        // TerminatedBroadcastReceiver. The intent carries no action or extras; the target class
        // alone routes it.
        Intent mTerminationIntent = new Intent();
        Intent broadcastintent = new Intent(mTerminationIntent);
        broadcastintent.setClass(this, TerminatedBroadcastReceiver.class);
        sendBroadcast(broadcastintent);
    }

    //region - General
    private void initializeServices() {
        // The application context is reused later by the retry timer's internet check and by every
        // helper built below.
        mContext = getApplicationContext();
        mSessionManager = new SessionManager(mContext);
        mMessageServices = new MessageServices(mContext);
        mReconnectTimeOutHandler = new Handler();
        lstNotification = new ArrayList<SendMemberNotificationModel>();
        lstSendMemberBlockNotificationModel = new ArrayList<>();
        // Connecting is only attempted after all fields above exist, because the connect callbacks
        // and the retry path read the session manager, services and queues.
        connectServer();
    }
    //endregion

    //region - Connect Services
    private void connectServer() {
        try {
            // Does nothing unless no attempt is in flight, the member is logged in and
            // CHAT_CONNECTION_ID is empty. A live connection therefore blocks a second URL fetch.
            if (!isServerConnecting) {
                if (mSessionManager.isLoggedIn() && Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID)) {
                    // Set before the asynchronous fetch so that timer ticks arriving during it
                    // return at the outer check. It stays true until connectSignalR finishes or
                    // one of the failure branches clears it.
                    isServerConnecting = true;
                    mMessageServices.getServerURL(new OnModelResponseListener() {
                        @Override
                        public void onSuccess(Model model) {
                            if (model != null) {
                                ChatServerURLModel mURL = (ChatServerURLModel) model;
                                // The base URL keeps only the domain of the returned server URL,
                                // the full URL becomes the hub address that connectSignalR reads,
                                // and scId is stored for the login payload in updateMemberLogin.
                                ServerUtilities.CHAT_SERVER_BASE_URL = MessageUtility.getDomainName(mURL.getServerUrl());
                                ServerUtilities.SERVER_CONNECTION_ID = mURL.getScId();
                                ServerUtilities.CHAT_SERVER_HUB_URL = mURL.getServerUrl();
                                connectSignalR();
                            } else {
                                // A null model counts as a failed fetch: the guard is cleared and
                                // the retry timer is scheduled.
                                isServerConnecting = false;
                                reconnectServer();
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            isServerConnecting = false;
                            reconnectServer();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d("Chat-connectServer ",e.getMessage());
            // An exception thrown while starting the fetch clears the guard but, unlike the
            // callback failures, schedules no retry.
            isServerConnecting = false;
        }
    }

    /**
     * Stopping the hub drives the state callback, which clears CHAT_CONNECTION_ID on Disconnected.
     */
    public void disconnectServer() {
        try {
            if (mHubConnection != null) {
                mHubConnection.stop();
            }
        } catch (Exception e) {
            Log.d("Chat-disconnectServer",e.getMessage());
        }
    }

    /**
     * Only schedules anything while the member is logged in and CHAT_CONNECTION_ID is empty. With
     * the default 3000 ms, ticks fire at 3 s, 6 s, 9 s and so on until stopReconnectServer runs.
     * Each tick runs on the Timer's own thread, skips the attempt when there is no internet, and
     * calls connectServer, which returns at once while an attempt is in flight.
     */
    public void reconnectServer() {
        try {
            // Covers a call that arrives before onStartCommand has initialized the service, for
            // example through a bound client.
            if (mSessionManager == null) {
                mSessionManager = new SessionManager(getApplicationContext());
            }
            if (mSessionManager.isLoggedIn() && Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID)) {
                stopReconnectServer();
                mReconnectTimer = new Timer();
                mReconnectTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (Utilities.checkInternetConnection(mContext)) {
                            connectServer();
                        }
                    }
                }, mConnectionRetryInterval, mConnectionRetryInterval);
            }
        } catch (Throwable e) {
            Log.d("Chat - reconnectServer",e.getMessage());
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is nulled and
     * reconnectServer creates a fresh Timer each time.
     */
    private void stopReconnectServer() {
        if (mReconnectTimer != null) {
            mReconnectTimer.cancel();
            mReconnectTimer = null;
        }
    }

    //endregion

    //region - Signal R Methods
    private void connectSignalR() {
        // Observable.just emits one item and then completes. onNext therefore runs the blocking
        // setup once, and onComplete follows even when onNext caught an exception, because that
        // exception never leaves onNext.
        try {
            // Observed off the main thread, because await.get() blocks until the handshake ends.
            Observable.just("Next")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {

                        // Becomes true only after await.get() returns, so onComplete reports the
                        // login only after a successful handshake.
                        private boolean isStarted = false;

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            try {
                                Platform.loadPlatformComponent(new AndroidPlatformComponent());
                                // A new HubConnection is built from the hub URL that connectServer
                                // stored just before calling this method.
                                mHubConnection = new HubConnection(ServerUtilities.CHAT_SERVER_HUB_URL);
                                mHubProxy = mHubConnection.createHubProxy("chathub");
                                // Both handler sets are attached before start, so the Connected
                                // transition reached during the handshake already goes through the
                                // state callback.
                                registerConnectionMethods();
                                registerSignalRClientMethods();
                                ServerSentEventsTransport serverSentEventsTransport = new ServerSentEventsTransport(mHubConnection.getLogger());
                                SignalRFuture<Void> await = mHubConnection.start(serverSentEventsTransport);
                                mHubConnection.start();
                                // Blocks this IO thread until the start future resolves. A failed
                                // start throws here and lands in the catch below.
                                await.get();
                                isStarted = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On a failed start the guard is cleared and retries are
                                // scheduled; onComplete then runs as well, but skips the login
                                // because isStarted is still false.
                                isServerConnecting = false;
                                reconnectServer();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            isServerConnecting = false;
                            reconnectServer();
                        }

                        @Override
                        public void onComplete() {
                            // Clears the guard on both the success and failure paths, because
                            // onComplete follows onNext in either case.
                            isServerConnecting = false;
                            if (isStarted) {
                                updateMemberLogin();
                            }
                        }
                    });
        } catch (Exception e) {
            Log.d("Chat - connectSignalR",e.getMessage());
            isServerConnecting = false;
            reconnectServer();
        }
    }

    /**
     * Maps hub state transitions onto the shared statics and the retry timer. The callback also
     * receives transitions caused by disconnectServer.
     */
    private void registerConnectionMethods() {
        try {
            mHubConnection.stateChanged(new StateChangedCallback() {
                @Override
                public void stateChanged(ConnectionState oldState, ConnectionState newState) {
                    switch (newState) {
                        case Connected:
                            Log.e("STATE CHANGED", "Connected");
                            mConnectionRetryInterval = 3000;
                            stopReconnectServer();
                            // The connection id must be set before the two flushes below. The send
                            // methods only queue while it is empty, so a flush run earlier would
                            // put each item straight back into its list.
                            ServerUtilities.CHAT_CONNECTION_ID = mHubConnection.getConnectionId();
                            ServerUtilities.CHAT_CONNECTION_TOKEN = mHubConnection.getConnectionToken();
                            // Receivers of "chatServiceReady" learn that the hub is usable; the
                            // connection id and token are already published when it arrives.
                            sendAppBroadcast(new Intent().setAction("chatServiceReady"));
                            sendOfflineNotifications();
                            sendOfflineBlockNotifications();
                            break;
                        case Connecting:
                            Log.e("STATE CHANGED", "Connecting");
                            break;
                        case Disconnected:
                            Log.e("STATE CHANGED", "DISCONNECTED!");
                            // Clearing the id makes the send methods queue again and satisfies the
                            // precondition reconnectServer checks just below.
                            ServerUtilities.CHAT_CONNECTION_ID = "";
                            reconnectServer();
                            break;
                        case Reconnecting:
                            Log.e("STATE CHANGED", "RECONNECTING!");
                            // Only the id is cleared here; no retry timer starts unless the state
                            // later reaches Disconnected.
                            ServerUtilities.CHAT_CONNECTION_ID = "";
                            break;
                    }
                }
            });
        } catch (Exception e) {
            Log.d(" -  connection",e.getMessage());
        }
    }

    /**
     * Each hub client method is relayed as a broadcast whose action is the same string, with its
     * payload under "chat_data". The typed handlers post to the main looper, while receiveMsg and
     * receiveNotifications broadcast directly on the callback thread.
     */
    private void registerSignalRClientMethods() {
        try {
            // The typed handlers below post their work through this main-looper Handler, so their
            // model building and broadcasts run on the UI thread.
            Handler mHandler = new Handler(Looper.getMainLooper());

            // Receives the raw JsonElement[] arguments, which
            // MessageUtility.updateReceiveMessagesModel turns into the "chat_data" extra.
            Action<JsonElement[]> recMessage = new Action<JsonElement[]>() {
                @Override
                public void run(final JsonElement[] element) {
                    try {
                        Intent intent = new Intent(new Intent().setAction("receiveMsg"));
                        intent.putExtra("chat_data", MessageUtility.updateReceiveMessagesModel(element));
                        sendAppBroadcast(intent);
                    } catch (Exception e) {
                        Log.d("Chat - rec msg",e.getMessage());
                    }
                }
            };
            // subscribe(...).addReceivedHandler passes the arguments through unparsed, unlike the
            // typed on(...) registrations below.
            mHubProxy.subscribe("receiveMsg").addReceivedHandler(recMessage);


            // The trailing class arguments tell the library how to deserialize each hub argument,
            // in order. Here the single argument arrives as a String.
            mHubProxy.on("receiveTypingRequest", new SubscriptionHandler1<String>() {
                @Override
                public void run(final String mId) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent(new Intent().setAction("receiveTypingRequest"));
                                intent.putExtra("chat_data", mId);
                                sendAppBroadcast(intent);
                            } catch (Exception e) {
                                Log.d("Chat - rec type req",e.getMessage());
                            }
                        }
                    });

                }
            }, String.class);


            // The member id and date-time string are combined by
            // MessageUtility.updateRecentSeenStatus into one "chat_data" extra.
            mHubProxy.on("recSeenStatus", new SubscriptionHandler2<String, String>() {
                @Override
                public void run(final String mId, final String dateTime) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent(new Intent().setAction("recSeenStatus"));
                                intent.putExtra("chat_data", MessageUtility.updateRecentSeenStatus(mId, dateTime));
                                sendAppBroadcast(intent);
                            } catch (Exception e) {
                                Log.d("Chat - rec seen status",e.getMessage());
                            }
                        }
                    });
                }
            }, String.class, String.class);


            // The broadcast carries whatever model MessageUtility.getMemberStatusTextModel builds
            // from the member id and status text.
            mHubProxy.on("updateStatusText", new SubscriptionHandler2<String, String>() {
                @Override
                public void run(final String mId, final String status) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(new Intent().setAction("updateStatusText"));
                            intent.putExtra("chat_data", MessageUtility.getMemberStatusTextModel(mId, status));
                            sendAppBroadcast(intent);
                        }
                    });
                }
            }, String.class, String.class);


            // The hub method name and the broadcast action are the same spelling, so receivers
            // must match "updateOnlieStatus" exactly. The arguments arrive as id, type and status,
            // and updateOnlineStatusModel takes them as id, status and type.
            mHubProxy.on("updateOnlieStatus", new SubscriptionHandler3<String, Integer, Boolean>() {
                @Override
                public void run(final String mId, final Integer mType, final Boolean status) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent(new Intent().setAction("updateOnlieStatus"));
                                intent.putExtra("chat_data", MessageUtility.updateOnlineStatusModel(mId, status, mType));
                                sendAppBroadcast(intent);
                            } catch (Exception e) {
                                Log.d("Chat - other online",e.getMessage());
                            }
                        }
                    });
                }
            }, String.class, Integer.class, Boolean.class);


            // Builds its payload with the same updateOnlineStatusModel as the other-member
            // handler; only the action name differs.
            mHubProxy.on("updateSelfOnlieStatus", new SubscriptionHandler3<String, Integer, Boolean>() {
                @Override
                public void run(final String mId, final Integer mType, final Boolean status) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent(new Intent().setAction("updateSelfOnlieStatus"));
                                intent.putExtra("chat_data", MessageUtility.updateOnlineStatusModel(mId, status, mType));
                                sendAppBroadcast(intent);
                            } catch (Exception e) {
                                Log.d("Chat - self online",e.getMessage());
                            }
                        }
                    });

                }
            }, String.class, Integer.class, Boolean.class);

            // Notifications Receive
            Action<JsonElement[]> ntfnReceiveMsg = new Action<JsonElement[]>() {
                @Override
                public void run(final JsonElement[] element) {
                    try {
                        Intent intent = new Intent(new Intent().setAction("receiveNotifications"));
                        intent.putExtra("chat_data", MessageUtility.setNotifications(element));
                        sendAppBroadcast(intent);
                    } catch (Exception e) {
                        Log.d("Chat - recNtfn",e.getMessage());
                    }
                }
            };
            // Raw notification arguments go through MessageUtility.setNotifications before the
            // broadcast.
            mHubProxy.subscribe("receiveNotifications").addReceivedHandler(ntfnReceiveMsg);


            // Four typed arguments are passed as they arrive to
            // MessageUtility.setBlockNotification.
            mHubProxy.on("receiveMemberBlockNotification", new SubscriptionHandler4<String, String, Boolean, Boolean>() {
                @Override
                public void run(final String fmId, final String fmFirstName, final Boolean fmGender, final Boolean blockStatus) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent(new Intent().setAction("receiveMemberBlockNotification"));
                                intent.putExtra("chat_data", MessageUtility.setBlockNotification(fmId, fmFirstName, fmGender, blockStatus));
                                sendAppBroadcast(intent);
                            } catch (Exception e) {
                                Log.d("Chat - block ntfn",e.getMessage());
                            }
                        }
                    });
                }
            }, String.class, String.class, Boolean.class, Boolean.class);

            // The self variant carries only the target id and block status.
            mHubProxy.on("receiveSelfMemberBlockNotification", new SubscriptionHandler2<String, Boolean>() {
                @Override
                public void run(final String tmId, final Boolean blockStatus) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent(new Intent().setAction("receiveSelfMemberBlockNotification"));
                                intent.putExtra("chat_data", MessageUtility.setSelfBlockNotification(tmId, blockStatus));
                                sendAppBroadcast(intent);
                            } catch (Exception e) {
                                Log.d("Chat - self block ntfn",e.getMessage());
                            }
                        }
                    });
                }
            }, String.class, Boolean.class);

            // Only writes the message to the log on the main thread; no broadcast is sent.
            mHubProxy.on("displayMsg", new SubscriptionHandler1<String>() {
                @Override
                public void run(final String msg) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("displaymsg", msg + "check");
                        }
                    });
                }
            }, String.class);
        } catch (Exception e) {
            Log.d("Chat -  Client methods",e.getMessage());
        }

    }
    //endregion

    //region - SignalR Server Call Backs
    private void updateMemberOnlineStatus(final String memberId, final ConstantVariables.chatMemberStatus chatMemberStatus, final boolean status) {
        // Nothing happens for a null or empty member id. The observer runs the hub call on the
        // main thread after an IO-thread subscription.
        try {
            if (!Utilities.isStringNullOrEmpty(memberId)) {
                Observable.just("Next")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String value) {
                                if (mHubProxy != null) {
                                    // 1 = login/logout, 2 = chat status
                                    int statusValue = chatMemberStatus == ConstantVariables.chatMemberStatus.login_logout ?
                                            1 : 2;
                                    // Example: login_logout is sent as 1 and any other status as
                                    // 2. The returned future is not awaited, so hub-side failures
                                    // are not seen here.
                                    mHubProxy.invoke("updateMemberOnlineStatus", memberId, statusValue, status);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        } catch (Exception e) {
            Log.d("Chat - Mbr Online sts ",e.getMessage());
        }
    }

    /**
     * Unlike the notification senders, there is no connection-id check and no queue: with a null
     * proxy the message is not sent.
     */
    public void sendMsg(final SendSignalRMessage sendSignalRMessage) {
        try {
            Observable.just("Next")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            if (mHubProxy != null) {
                                mHubProxy.invoke("sendMsg", sendSignalRMessage);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (Exception e) {
            Log.d("Chat - Mbr Send Msg ",e.getMessage());
        }
    }

    /**
     * The hub method invoked is "sendTypingRequest", with the sender and target ids in that order.
     */
    public void sendTypeRequest(final String memberId, final String tmId) {
        try {
            Observable.just("Next")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            if (mHubProxy != null) {
                                mHubProxy.invoke("sendTypingRequest", memberId, tmId);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            Log.d("Chat - Mbr Type Reqst ",e.getMessage());
        }
    }

    public void sendMemberNotifications(final SendMemberNotificationModel notifications) {
        try {
            // The id is checked at call time, but the invoke runs later on the main thread; with a
            // null proxy at that point the notification is neither sent nor queued.
            if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID)) {
                Observable.just("Next")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String value) {
                                if (mHubProxy != null) {
                                    mHubProxy.invoke("sendMemberNotifications", notifications);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // Queued until the Connected state flushes lstNotification through
                // sendOfflineNotifications.
                lstNotification.add(notifications);
            }
        } catch (Exception e) {
            Log.d("Chat - MBR NTFN ",e.getMessage());
        }
    }

    public void sendMemberNWNotifications(final SendMemberNotificationModel notifications) {
        try {
            // Follows the same check-or-queue rule as sendMemberNotifications and shares
            // lstNotification as its offline queue.
            if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID)) {
                Observable.just("Next")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String value) {
                                if (mHubProxy != null) {
                                    mHubProxy.invoke("sendMemberNWNotifications", notifications);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                lstNotification.add(notifications);
            }
        } catch (Exception e) {
            Log.d("Chat - MBR NW NTFN ", e.getMessage());
        }
    }

    public void sendMemberBlockNotifications(final SendMemberBlockNotificationModel sendMemberBlockNotificationModel) {
        try {
            // The hub method name is the singular "sendMemberBlockNotification"; when offline, the
            // model waits in lstSendMemberBlockNotificationModel.
            if (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID)) {
                Observable.just("Next")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String value) {
                                if (mHubProxy != null) {
                                    mHubProxy.invoke("sendMemberBlockNotification", sendMemberBlockNotificationModel);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                lstSendMemberBlockNotificationModel.add(sendMemberBlockNotificationModel);
            }
        } catch (Exception e) {
            Log.d( "Chat - MBR NW NTFN ", e.getMessage());
        }
    }
    //endregion

    //region - Signal R Client Calls
    // Registers the chat login of the member, then marks the member as online.
    private void updateMemberLogin() {
        try {
            // Runs on the IO thread from connectSignalR's onComplete. The payload combines the
            // member and subscription ids with both connection ids, and the two flags are passed
            // exactly as written.
            JSONObject jsonData = MessageUtility.updateMemberLogin(mSessionManager.getMemberId(), false, mSessionManager.getMemberSubscriptionId(), ServerUtilities.SERVER_CONNECTION_ID, ServerUtilities.CHAT_CONNECTION_ID, true);
            mMessageServices.updateMemberChatLoginData(new OnStringResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // The member is marked online only after the login data is accepted. The error
                    // branch is empty, so a failed login call is not retried here.
                    updateMemberOnlineStatus(mSessionManager.getMemberId(), ConstantVariables.chatMemberStatus.login_logout, true);
                }

                @Override
                public void onError(String errorMessage) {
                }
            }, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    public void updateMessageNotificationCount(List<String> lstTmIds, ConstantVariables.badgeCountActions badgeCountAction) {
        try {
            MessageNotificationBadgeModel messageNotificationBadgeModel = new MessageNotificationBadgeModel();
            messageNotificationBadgeModel.setLstTmIds(lstTmIds);
            messageNotificationBadgeModel.setBadgeCountAction(badgeCountAction);
            Intent intent = new Intent(new Intent().setAction("updateMsgsNtfnCount"));
            intent.putExtra("chat_data", messageNotificationBadgeModel);
            sendAppBroadcast(intent);
        } catch (Exception e) {
            Log.d("Chat - msg badge",e.getMessage());
        }
    }

    public void updateAlertsNotifications(int unSeenAlertCount) {
        try {
            // The unseen alert count travels as an int extra under "chat_data".
            Intent intent = new Intent(new Intent().setAction("updateAlertNtfnCount"));
            intent.putExtra("chat_data", unSeenAlertCount);
            sendAppBroadcast(intent);
        } catch (Exception e) {
            Log.d("Chat - alert badge",e.getMessage());
        }
    }

    /**
     * Called only from the Connected state after the id is set, so each queued item is invoked
     * rather than re-queued. The list is cleared after the loop, and a null or empty list does
     * nothing.
     */
    private void sendOfflineNotifications() {
        if (lstNotification != null && lstNotification.size() > 0) {
            for (SendMemberNotificationModel mNtfn : lstNotification) {
                sendMemberNotifications(mNtfn);
            }
            lstNotification.clear();
        }
    }

    /**
     * Same replay-then-clear flow for block notifications.
     */
    private void sendOfflineBlockNotifications() {
        if (lstSendMemberBlockNotificationModel != null && lstSendMemberBlockNotificationModel.size() > 0) {
            for (SendMemberBlockNotificationModel mNtfn : lstSendMemberBlockNotificationModel) {
                sendMemberBlockNotifications(mNtfn);
            }
            lstSendMemberBlockNotificationModel.clear();
        }
    }

    /**
     * Only broadcasts "signout" to the app; the hub connection and retry timer are left as they
     * are.
     */
    public void signOutSignalR() {
        sendAppBroadcast(new Intent().setAction("signout"));
    }

    /**
     * setPackage restricts delivery to receivers in this app's package, and every relay in the
     * service goes through this method.
     */
    private void sendAppBroadcast(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }


    public void onNetworkConnectionChanged(boolean isConnected) {
        try {
            // On reconnect with a logged-in member and no connection id, the timer is cancelled
            // and an attempt starts at once instead of waiting for the next tick. connectServer
            // still returns early if an attempt is already running.
            if (isConnected) {
                if (mSessionManager == null) {
                    mSessionManager = new SessionManager(getApplicationContext());
                }
                if (mSessionManager.isLoggedIn() && Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID)) {
                    stopReconnectServer();
                    connectServer();
                }
            }
            // The broadcast goes out for both connect and disconnect, carrying the new state as a
            // boolean.
            Intent intent = new Intent(new Intent().setAction("networkChange"));
            intent.putExtra("chat_data", isConnected);
            sendAppBroadcast(intent);

            // Requires the application object to be a PyarApplication; otherwise the cast throws
            // and the catch below only prints it.
            PyarApplication pyarApplication = (PyarApplication) getApplication();
            pyarApplication.networkStateChange(Utilities.isAppIsInBackground(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In-process binding only: clients receive this service instance directly and call its public
     * methods.
     */
    public class LocalBinder extends Binder {
        public SignalRService  getService() {
            return SignalRService.this;
        }
    }


    //   region - Self Broadcast Receiver ----------

    public void SelfBroadCastMemberActionUpdated(ConstantVariables.MemberActionResponseTypes responseTypes, Model model) {
        try {

            // The model is cast to Serializable for the extra; a Model that does not implement it
            // throws here and no broadcast is sent.
            Intent intent = new Intent(new Intent().setAction("SB_MEMBER_ACTION_UPDATED"));
            intent.putExtra("action_type", responseTypes);
            intent.putExtra("chat_data", (Serializable) model);
            sendAppBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SendSearchTrailExpireViewUpdate(boolean isUpdated) {
        try {
            Intent intent = new Intent(new Intent().setAction("SB_Search_TrialView_status"));
            intent.putExtra("chat_data", isUpdated);
            sendAppBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateMsgsMemberBlock(String memberId,String status){
        try{
            // updateMsgsSeenStatus and updateRecentMsg share the "SB_Msgs_Updated" action, so
            // receivers tell the three apart by their extras: MEMBER_ID/BLOCK keys here,
            // "updateType"/"updatedVaule" in the other two.
            Intent intent = new Intent(new Intent().setAction("SB_Msgs_Updated"));
            intent.putExtra(ConstantVariables.MatchProfileDataKeys.MEMBER_ID.name(),memberId);
            intent.putExtra(ConstantVariables.MatchProfileDataKeys.BLOCK.name(),status);
            sendAppBroadcast(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateMsgsSeenStatus(int updatedType,String seenTime){
        try{
            Intent intent = new Intent(new Intent().setAction("SB_Msgs_Updated"));
            // The updated type is passed as a plain int, and the seen time is sent under the key
            // spelled "updatedVaule".
            intent.putExtra("updateType",updatedType);
            intent.putExtra("updatedVaule",seenTime);
            sendAppBroadcast(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public void updateRecentMsg(int updatedType,UpdatedMemberMessageModel recentMsg){
        try{
            Intent intent = new Intent(new Intent().setAction("SB_Msgs_Updated"));
            intent.putExtra("updateType",updatedType);
            // The message model goes under the same "updatedVaule" key that updateMsgsSeenStatus
            // uses for a string.
            intent.putExtra("updatedVaule",recentMsg);
            sendAppBroadcast(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public void updateProfilefillStatus(boolean isUpdated,String updatedText) {
        try {
            Intent intent = new Intent(new Intent().setAction("SB_Profile_fill"));
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdated",isUpdated);
            // A null or empty text is replaced by "", so receivers always find the "updated_txt"
            // key in the bundle.
            if(!Utilities.isStringNullOrEmpty(updatedText)){
                bundle.putString("updated_txt",updatedText);
            } else {
                bundle.putString("updated_txt","");
            }
            intent.putExtra("chat_data", bundle);
            sendAppBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SelfBroadcast(Bundle bundle){
        try{
            // The caller's bundle is forwarded unchanged under "chat_data" with the action spelled
            // "selfBradcast".
            Intent intent = new Intent(new Intent().setAction("selfBradcast"));
            intent.putExtra("chat_data", bundle);
            sendAppBroadcast(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //   endregion
}
