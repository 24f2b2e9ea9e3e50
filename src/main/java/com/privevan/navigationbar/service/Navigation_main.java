/*
 * Shows a floating bar of back, home and recents buttons whose layout, background, opacity and
 * icons come from values stored through PrefManager. getFloatingView inflates the layout picked by
 * the stored order code and then calls init. init binds the child views, registers five broadcast
 * receivers, applies the stored look, wires the three buttons and puts the service in the
 * foreground with a notification. The receivers reapply parts of the look when their actions are
 * broadcast, and onDestroy unregisters all five. Back, and recents when reflection fails, need the
 * accessibility service MyService to be enabled; they start it and send "broadcast_back" or
 * "broadcast_recent".
 */
package com.privevan.navigationbar.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;

import java.lang.reflect.Method;

public class Navigation_main extends Navigationservice
{
    Handler hand;
    ImageView img_back, img_recent, img_home, img_floating;
    RelativeLayout lyout_backbarr;
    /**
     * Static, so every receiver and init act on the options layout that init looked up most
     * recently. It stays null until init has run, so the receivers rely on init having run before
     * any of their actions arrive.
     */
    static LinearLayout lyout_options;
    /**
     * The same id is used to create the channel and to build the notification, so both must match
     * or the notification has no channel on Android 8 and later.
     */
    public static String CHANNEL_ID = "WAP";
    Runnable runnable;
    /**
     * Background alpha from 0 (transparent) to 255 (opaque), read from Key_backalpha with default
     * "150". init and change_navigation_toucher both write it and apply it right after changing
     * the background.
     */
    int alpha;
    /**
     * Opened in onStartCommand. mBroadcastReceiver writes through it, so it must be set before a
     * configuration change is received.
     */
    public SharedPreferences xyPreferences;
    Class<? extends Service> serviceClass;
    /**
     * init sets it to 500; in this class it is only read back through getInterval.
     */
    private long interval;
    /**
     * Root of the inflated overlay. init finds every button and layout inside it, so
     * getFloatingView must assign it before calling init. An order code with no matching case
     * leaves it unchanged.
     */
    private View view;
    /**
     * Set to true only in onDestroy, after the receivers are unregistered.
     */
    private boolean stopped;
    private Thread updatingThread;
    // service handler
    private Handler handler = new Handler(new Handler.Callback()
    {
        // Returning false tells Handler that the message was not consumed, so Handler's own
        // handleMessage runs next.
        @Override
        public boolean handleMessage(Message msg) {
            msg.getData();

            return false;
        }
    });

    /**
     * Handles "change_navigation_hide". Whatever the action name suggests, the only effect is to
     * make the options layout visible.
     */
    private final BroadcastReceiver change_navigation_hide = new BroadcastReceiver()
    {
        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent)
        {
            lyout_options.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Handles "change_navigation_opacity_toucher" by changing only the alpha of the current
     * background and keeping the background itself.
     */
    private final BroadcastReceiver change_navigation_opacity_toucher = new BroadcastReceiver()
    {
        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent)
        {


            // parseInt throws NumberFormatException if the stored text is not a whole number, and
            // the exception leaves onReceive.
            int savedAlpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
            // Both branches apply the stored value. A stored 0 reads the key again and still sets
            // alpha 0, a fully transparent bar; a stored 150 gives about 150/255, roughly 59%
            // opacity.
            if (savedAlpha==0)
            {
                int alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
                lyout_options.getBackground().setAlpha(alpha);
            }
            else
            {
                lyout_options.getBackground().setAlpha(savedAlpha);
            }
        }
    };
    /**
     * Handles ACTION_CONFIGURATION_CHANGED, registered first in init. It records the current
     * orientation in the "xy" preferences under "ori".
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED))
            {

                // Reads the orientation from this service's resources at the time the broadcast
                // arrives, not from the intent.
                if (Navigation_main.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    Log.d("", "LANDSCAPE");
                    // In landscape only "ori" is written, so any stored x and y are kept as they
                    // were.
                    SharedPreferences.Editor editor = xyPreferences.edit();
                    editor.putString("ori", "LANDSCAPE");
                    editor.commit();
                } else
                {

                    // In portrait x and y are written back with their current values. A missing
                    // key defaults to 0, so after the first portrait change both keys exist, for
                    // example as 0 and 0.
                    float x = xyPreferences.getFloat("x", 0);
                    float y = xyPreferences.getFloat("y", 0);
                    SharedPreferences.Editor editor = xyPreferences.edit();
                    editor.putFloat("x", x);
                    editor.putFloat("y", y);
                    editor.putString("ori", "PORTRAIT");
                    // commit writes synchronously, so the value is on disk before onReceive
                    // returns.
                    editor.commit();
                }
            }
        }
    };
    /**
     * Handles "change_navigation_toucher" and rebuilds the background from Key_Back_Option: "def"
     * uses a named drawable, "gal" a decoded image file and "color" a color string. Any other
     * stored value leaves the background unchanged.
     */
    private final BroadcastReceiver change_navigation_toucher = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            switch (new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_Back_Option,Constant.COLOR))
            {
                // colorcode only chooses the branch; both branches load the drawable named by
                // Key_defImage.
                case "def":
                    String colorcode = (new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_colorcode, "#28323b"));
                    Log.i("path",colorcode);
                    // This compares with the text "null", not Java null. In this branch a failed
                    // drawable lookup is not caught and leaves onReceive.
                    if (colorcode.equalsIgnoreCase("null"))
                    {
                        alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
                        Log.i("color", new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_defImage, "ic_back1"));
                        lyout_options.setBackground(getImage(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_defImage, "ic_back1")));
                        lyout_options.getBackground().setAlpha(alpha);
                    } else
                    {
                        // On this path a missing drawable name, which makes getImage throw, is
                        // caught and "ic_back1" is loaded instead.
                        try
                        {
                        alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
                        Log.i("color", new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_defImage, "ic_back1"));
                        lyout_options.setBackground(getImage(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_defImage, "ic_back1")));
                        lyout_options.getBackground().setAlpha(alpha);

                        }catch (Exception e)
                        {
                            alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
                            Log.i("color", new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_defImage, "ic_back1"));
                            lyout_options.setBackground(getImage("ic_back1"));
                            lyout_options.getBackground().setAlpha(alpha);
                        }
                    }

                    break;
                case "gal":
                    String path = (new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_galImage, "nill"));
                    // decodeFile returns null when the path cannot be read or decoded, for example
                    // when the default "nill" is still stored. The bar then shows "ic_back1".
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    try {
                        // The BitmapDrawable is built even when bitmap is null; the conditional
                        // then discards it and uses "ic_back1".
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                           lyout_options.setBackground(bitmap != null ? d : getImage("ic_back1"));
                    }catch (Exception e){
                           lyout_options.setBackground(getImage("ic_back1"));

                    }
                    // Alpha is set after the background is replaced because setAlpha acts on the
                    // drawable that is current at that moment.
                    alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
                    lyout_options.getBackground().setAlpha(alpha);
                    break;

                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException otherwise. For example, "#28323b" parses, while
                // "28323b" without '#' ends in the catch below.
                case "color":
                    String color = (new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_colorcode, "#28323b"));
                    Log.i("path",color);
                    // A stored text "null" skips parsing and uses the default "#28323b" directly.
                    if (color.equalsIgnoreCase("null"))
                    {
                        alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
                        Log.i("color", new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_colorcode, "#28323b"));
                        // setBackgroundColor recolors or replaces the background drawable, so the
                        // alpha is applied again on the next line.
                        lyout_options.setBackgroundColor(Color.parseColor("#28323b"));
                        lyout_options.getBackground().setAlpha(alpha);
                    } else
                    {
                        try {
                        alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
                        Log.i("color", new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_colorcode, "#28323b"));
                        lyout_options.setBackgroundColor(Color.parseColor(color));
                        lyout_options.getBackground().setAlpha(alpha);

                        }catch (Exception e) {
                            alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
                            Log.i("color", new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_colorcode, "#28323b"));
                            lyout_options.setBackgroundColor(Color.parseColor("#28323b"));
                            lyout_options.getBackground().setAlpha(alpha);
                        }

                    }
                    break;



            }


        }
    };
    /**
     * Handles "change_navigation_icons" and reloads all three button images by name. For example,
     * the default back name becomes "<package>:drawable/ic_back". An unknown name resolves to id
     * 0.
     */
    private final BroadcastReceiver change_navigation_icons = new BroadcastReceiver()
    {

        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent)
        {
            img_back.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/" + new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_nav_icon_back, "ic_back"),null,null));
            img_recent.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/" + new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_nav_icon_recent, "ic_recent"), null, null));
            img_home.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/" + new PrefManager(getApplicationContext()).getPrefrences(Constant.nav_icon_home, "ic_home_navigation"), null, null));
        }
    };

    /**
     * Looks up a drawable by name in this app's package. mutate gives this background its own
     * state, so the setAlpha calls that follow do not change other drawables loaded from the same
     * resource.
     */
    private Drawable getImage(String drawableName)
    {
        Resources resources = getApplicationContext().getResources();
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
        // Resources.NotFoundException. The "def" cases in init() and change_navigation_toucher
        // catch that and fall back to "ic_back1".
        return resources.getDrawable(resources.getIdentifier(drawableName, "drawable", getApplicationContext().getPackageName())).mutate();
    }

    @SuppressLint("NewApi")
    private void init()
    {

        // Registers mBroadcastReceiver. onDestroy unregisters it again, and unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, so onDestroy
        // needs init to have run.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(mBroadcastReceiver, intentFilter);
        // These lookups search only the inflated overlay; an id missing from the chosen layout
        // returns null.
        img_back = view.findViewById(R.id.img_back);
        img_home = view.findViewById(R.id.img_home);
        img_recent = view.findViewById(R.id.img_recent);
        img_floating = view.findViewById(R.id.img_floating);
        lyout_backbarr = view.findViewById(R.id.lyout_backbarr);
        lyout_options = view.findViewById(R.id.lyout_options);

        // Other components must broadcast these exact action strings to reach the receivers above.
        registerReceiver(change_navigation_toucher, new IntentFilter("change_navigation_toucher"));
        registerReceiver(change_navigation_opacity_toucher, new IntentFilter("change_navigation_opacity_toucher"));
        registerReceiver(change_navigation_icons, new IntentFilter("change_navigation_icons"));
        registerReceiver(change_navigation_hide, new IntentFilter("change_navigation_hide"));


      // Read once here and applied after the switch, whichever case set the background.
      alpha = Integer.parseInt(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_backalpha, "150"));
        // Unlike change_navigation_toucher, each case here catches every failure. For example, a
        // stored colorcode of "null" makes parseColor throw, and the default "#28323b" is used
        // instead.
        switch (new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_Back_Option, Constant.COLOR))
        {
            case "color":
                try {
                    lyout_options.setBackgroundColor(Color.parseColor(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_colorcode, "#28323b")));
                }catch (Exception e){
                    lyout_options.setBackgroundColor(Color.parseColor("#28323b"));

                }
                break;
            // Any failure loading the stored drawable name falls back to "ic_back1".
            case "def":
                try {
                    lyout_options.setBackground(getImage(new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_defImage, "ic_back1")));
                }catch (Exception e){
                    lyout_options.setBackground(getImage("ic_back1"));

                }
                break;
            case "gal":
                String path = (new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_galImage, "nill"));
                // decodeFile returns null for an unreadable path such as the default "nill", and
                // the conditional below then chooses "ic_back1".
                Bitmap bitmap = BitmapFactory.decodeFile(path);
               try {
                Drawable d = new BitmapDrawable(getResources(), bitmap);
                lyout_options.setBackground(bitmap != null ? d : getImage("ic_back1"));
               }catch (Exception e){
                   lyout_options.setBackground(getImage("ic_back1"));
               }
                break;
        }
        lyout_options.getBackground().setAlpha(alpha);



        // Same name-to-id lookup as change_navigation_icons, so the first display matches later
        // refreshes.
        img_back.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/" + new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_nav_icon_back, "ic_back"),null,null));
        img_recent.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/" + new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_nav_icon_recent, "ic_recent"), null, null));
        img_home.setImageResource(getResources().getIdentifier(getPackageName()+":drawable/" + new PrefManager(getApplicationContext()).getPrefrences(Constant.nav_icon_home, "ic_home_navigation"), null, null));


        lyout_options.setVisibility(View.VISIBLE);
        // Home needs no accessibility service; it starts the home screen through an ACTION_MAIN
        // and CATEGORY_HOME intent.
        img_home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {

                try
                {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                    // context, which has no task of its own.
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                } catch (Exception e)
                {
                    // When no activity can take the intent, the exception is logged and a short
                    // "Not supported" toast is shown.
                    e.printStackTrace();

                    Toast.makeText(getApplicationContext(), "Not supported", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Back works only through the accessibility service. When MyService is not enabled, the
        // user is sent to the accessibility settings screen instead.
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {


                if (!isAccessibilitySettingsOn(getApplicationContext()))
                {
                    getApplicationContext().startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    Toast.makeText(getApplicationContext(), "Switch On Application Service.", Toast.LENGTH_SHORT).show();

                } else
                {
                    // MyService is started first and then "broadcast_back" is sent to the whole
                    // app.
                    getApplicationContext().startService(new Intent(getApplicationContext(), MyService.class));

                    getApplicationContext().sendBroadcast(new Intent("broadcast_back"));

                }

            }
        });

        // Recents first tries the hidden status bar interface by reflection. Any exception on that
        // path falls back to the same accessibility route as back, with "broadcast_recent".
        img_recent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                try
                {
                    // Toggle recents through the hidden status bar service
                    Class serviceManagerClass = Class.forName("android.os.ServiceManager");
                    // ServiceManager.getService("statusbar") returns the raw binder of the status
                    // bar service.
                    Method getServiceMethod = serviceManagerClass.getMethod("getService", new Class[]{String.class});
                    IBinder retbinder = (IBinder) getServiceMethod.invoke(serviceManagerClass, new Object[]{"statusbar"});
                    // The binder's interface descriptor is the name of its interface class. Its
                    // first nested class is used as the one that provides asInterface, which turns
                    // the binder into a callable object.
                    Class statusBarClass = Class.forName(retbinder.getInterfaceDescriptor());
                    Object statusBarObject = statusBarClass.getClasses()[0].getMethod("asInterface", IBinder.class).invoke(null, new Object[]{retbinder});
                    Method toggleRecentApps = statusBarClass.getMethod("toggleRecentApps");
                    // setAccessible lets the call go through even when the method is not public.
                    toggleRecentApps.setAccessible(true);
                    toggleRecentApps.invoke(statusBarObject);
                } catch (Exception e)
                {

                    if (!isAccessibilitySettingsOn(getApplicationContext()))
                    {
                        getApplicationContext().startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        Toast.makeText(getApplicationContext(), "Switch On Application Service.", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    } else
                    {
                        getApplicationContext().startService(new Intent(getApplicationContext(), MyService.class));

                        getApplicationContext().sendBroadcast(new Intent("broadcast_recent"));

                    }
                }

            }
        });
        // Startup ends by moving into the foreground, then setting the interval to 500.
        sendnotification();
        setInterval(500);
    }


    /**
     * The channel is created before the notification is built so that, on Android 8 and later,
     * startForeground gets a notification whose channel exists.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void sendnotification()
    {

        createNotificationChannel();
        // The content intent targets this service, so tapping the notification sends it another
        // onStartCommand.
        Intent notificationIntent = new Intent(this, Navigation_main.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .build();

        // From here the service runs in the foreground, with this notification shown under
        // Constant.NOTIFICATIONID.
        startForeground(Constant.NOTIFICATIONID, notification);

    }

    /**
     * Channels exist only from Android 8 (O). On older versions nothing is created and
     * NotificationCompat ignores the channel id.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Foreground Service Channel";
            // Creating a channel that already exists with the same id keeps that channel's current
            // user settings, so calling this again on each init is harmless.
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);

            manager.createNotificationChannel(chan);
        }
    }




    /**
     * Chooses one of 22 layouts by the order code stored under Key_Order, with "BHR" as the
     * default, and then runs init on the new view. init runs on every call, so receivers are
     * registered and the foreground notification is posted each time.
     */
    @Override
    public View getFloatingView()
    {
        Log.i("view", "view");

        switch (new PrefManager(getApplicationContext()).getPrefrences(Constant.Key_Order, "BHR"))
        {
            case "BHR":
                // Inflating with a null parent drops the layout parameters of the layout's root
                // element.
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead, null);
                break;
            case "RHB":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_rhb, null);
                break;
            case "HBR":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_hbr, null);
                break;
            case "BRH":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_brh, null);
                break;
            case "BH0":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_bh0, null);
                break;
            case "BR0":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_br0, null);
                break;
            case "HB0":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_hb0, null);
                break;
            case "HR0":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_hr0, null);
                break;
            case "RB0":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_rb0, null);
                break;
            case "RH0":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_rh0, null);
                break;
            case "0HB":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_0hb, null);
                break;
            case "0HR":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_0hr, null);
                break;
            case "0BH":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_0bh, null);
                break;
            case "0BR":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_0br, null);
                break;
            case "0RB":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_0rb, null);
                break;
            case "0RH":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_0rh, null);
                break;
            case "B0R":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_b0r, null);
                break;
            case "B0H":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_b0h, null);
                break;
            case "R0B":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_r0b, null);
                break;
            case "R0H":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_r0h, null);
                break;
            case "H0R":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_h0r, null);
                break;
            case "H0B":
                view = LayoutInflater.from(Navigation_main.this).inflate(R.layout.widget_chathead_h0b, null);
                break;
            default:
                break;
        }
        init();
        return view;
    }


    public long getInterval()
    {
        return interval;
    }

    public void setInterval(long interval)
    {
        this.interval = interval;
    }


    /**
     * Returns true only when accessibility is on and MyService is in the list of enabled services.
     * A missing ACCESSIBILITY_ENABLED setting leaves the value at 0, so the result is false.
     */
    public boolean isAccessibilitySettingsOn(Context mContext)
    {
        int accessibilityEnabled = 0;
        // A matching entry looks like "<package name>/com.privevan.navigationbar.service.MyService".
        // Entries in the secure setting are separated by ':' and compared ignoring case.
        final String service = mContext.getPackageName() + "/" + MyService.class.getCanonicalName();
        try
        {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);

        } catch (Settings.SettingNotFoundException e)
        {

        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // The value is 1 when accessibility is on; any other value returns false without reading
        // the service list.
        if (accessibilityEnabled == 1)
        {
            Log.v("", "***ACCESSIBILITY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null)
            {
                // For example, "a/b.X:<package>/com.privevan.navigationbar.service.MyService"
                // splits into two entries, and the second one matches.
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext())
                {
                    String accessibilityService = mStringColonSplitter.next();

                    if (accessibilityService.equalsIgnoreCase(service))
                    {
                        return true;
                    }
                }
            }
        } else
        {
            return false;
        }

        // Reached when the service list is null or has no matching entry.
        return false;
    }


    public boolean isStopped()
    {
        return stopped;
    }

    public void setStopped(boolean stopped)
    {
        this.stopped = stopped;
    }


    /**
     * The five receivers unregistered here must have been registered by init; see init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
        unregisterReceiver(change_navigation_toucher);
        unregisterReceiver(change_navigation_opacity_toucher);
        unregisterReceiver(change_navigation_icons);
        unregisterReceiver(change_navigation_hide);
        setStopped(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The preferences are opened on every start and before init, so they are ready before the
        // configuration receiver is registered on this path.
        xyPreferences = getBaseContext().getSharedPreferences("xy", Context.MODE_PRIVATE);
        // onCreate already ran init() through getFloatingView, so a later start, such as a tap on
        // the notification, registers and posts nothing again.
        if (img_back == null)
            init();
        // The superclass result decides the restart policy returned to the system.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Events are only logged. The overlay's buttons do not depend on anything arriving here.
     */
    @Override
    public void onAccessibilityEvent(final AccessibilityEvent event)
    {
        Log.i("acce", event.getAction() + "");

    }

    @Override
    public void onInterrupt()
    {

    }

    @Override
    public void onBackPressed()
    {

    }
}
