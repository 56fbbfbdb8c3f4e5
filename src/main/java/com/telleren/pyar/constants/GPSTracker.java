package com.telleren.pyar.constants;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.util.common.DialogUtilities;

/**
 * Finds the device's position through LocationManager. On creation it takes the newest last known
 * fix of the enabled GPS and network providers and asks each of them for one fresh fix; the first
 * to arrive (on the main thread) replaces it and ends both requests. Until a fix exists, latitude
 * and longitude read 0. The caller must hold a location permission before creating it.
 */
public class GPSTracker implements LocationListener {

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final boolean mCanGetLocation;
    private Location mLocation;

    public GPSTracker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mLocationManager = locationManager;
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        mCanGetLocation = gpsEnabled || networkEnabled;
        if (networkEnabled) {
            requestFix(locationManager, LocationManager.NETWORK_PROVIDER);
        }
        if (gpsEnabled) {
            requestFix(locationManager, LocationManager.GPS_PROVIDER);
        }
    }

    @SuppressLint("MissingPermission")
    private void requestFix(LocationManager locationManager, String provider) {
        Location lastKnown = locationManager.getLastKnownLocation(provider);
        if (lastKnown != null && (mLocation == null || lastKnown.getTime() > mLocation.getTime())) {
            mLocation = lastKnown;
        }
        locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public boolean canGetLocation() {
        return mCanGetLocation;
    }

    public double getLatitude() {
        return mLocation != null ? mLocation.getLatitude() : 0;
    }

    public double getLongitude() {
        return mLocation != null ? mLocation.getLongitude() : 0;
    }

    /**
     * Tells the user location is off; the listener gets true when they agree to open the settings.
     */
    public void showSettingsAlert(OnOkCancelDialogListener onOkCancelDialogListener) {
        DialogUtilities.showAlert(mContext, mContext.getString(R.string.oops_heading),
                mContext.getString(R.string.require_location_access_permissions),
                mContext.getString(R.string.ok), mContext.getString(R.string.cancel), onOkCancelDialogListener);
    }

    /**
     * Withdraws the fix requests that are still open, as when no fix came before the screen closes.
     */
    public void stopUsingGPS() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        // The first fix is enough: the other provider's request ends with it.
        stopUsingGPS();
    }

    // Required on the older platforms this app supports, where they have no default body.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
