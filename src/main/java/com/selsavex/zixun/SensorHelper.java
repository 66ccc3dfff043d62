/*
 * Tracks device azimuth from the rotation vector sensor, and air pressure with a derived altitude
 * from the pressure sensor, through one lazily created shared instance. start registers for
 * whichever of the two sensors is both enabled and present; stop unregisters and drops the sensor
 * manager. onSensorChanged stores the latest azimuth in whole degrees, plus the latest pressure,
 * its timestamp and the altitude. getPressure reports a reading only while it is positive and
 * under five seconds old. refreshAltitudeIfStale registers the pressure sensor at most once a
 * minute and schedules an AltitudeRefreshTask 2000 ms later.
 */
package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorHelper implements SensorEventListener {
	public static SensorHelper instance=null;
    public SensorManager sensorManager= null;
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number; it stays until the
     * first pressure event.
     */
    public  double altitude =  Double.MIN_VALUE;
	public boolean orientationEnabled = false;
	public boolean pressureEnabled  = false;
	public float [] pressureValues;
	public  boolean hasPressureSensor = false;
	public float pressure = 0.0f;
	public long pressureTimestamp = 0;
	public boolean started = false;
	/**
	 * Returns the shared instance without creating it, so it is null until getInstance has been
	 * called.
	 */
	public static SensorHelper peekInstance(){
		return instance;
	};
	public float azimuth;
	public float[] rotationVector;
	
	/**
	 * The constructor only detects whether a pressure sensor exists. Any exception, including one
	 * from a null sensor manager, leaves hasPressureSensor false.
	 */
	public SensorHelper(){
        try{
            if (sensorManager==null)
                sensorManager = (SensorManager)com.baidu.location.f.ʼ().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null){
            	hasPressureSensor = true;
            }
        }  catch (Exception e){
        	hasPressureSensor = false;
        }
	}

	public static  SensorManager getSensorManager(SensorHelper sensorHelp){
		return   sensorHelp.sensorManager;
	}
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized SensorHelper getInstance(){
		if(instance==null){
            instance=new SensorHelper();
        }
		return instance;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	@SuppressLint("NewApi")
    @Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		switch (sensorType) {
			case Sensor.TYPE_PRESSURE: {
				try{
					// A copy of the event values is kept; pressure and altitude both come from its
					// first element.
					pressureValues = (float[]) (event.values.clone());
					pressure = pressureValues[0];
					pressureTimestamp = System.currentTimeMillis();
					// Altitude is computed against standard sea-level pressure, not a local
					// reference.
					altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressureValues[0]);
				}catch(Exception e){}
	            break;
			}
			case Sensor.TYPE_ROTATION_VECTOR:{
				rotationVector = (float[]) event.values.clone();
				
		        if (rotationVector != null) {
		        	final float[] rMat = new float[9];
		        	final float[] vValues;
		        	try{
		            SensorManager.getRotationMatrixFromVector(rMat, rotationVector);
		            vValues = new float[3];
		            SensorManager.getOrientation(rMat, vValues);
		                azimuth = (float) Math.toDegrees(vValues[0]); //弧度转角度
		                // Negative angles are shifted into 0..360, then the fraction is dropped.
		                // Example: -90.4 becomes 269.6, then 269.
		                azimuth = azimuth >= 0.0F ? azimuth : (azimuth + 360.0F);
		                azimuth = (float) Math.floor(azimuth);
		        	}catch(Exception e){
		        		// Any failure in the conversion resets azimuth to 0.
		        		azimuth = 0;
		        	}
		        }
				break;
			}
		}
	}
	
	public void setOrientationEnabled(boolean enable){
		this.orientationEnabled = enable;
	}
	
	public void setPressureEnabled(boolean enable){
	}
	
	/**
	 * Returns early if already started or if neither source is enabled. started is set even when
	 * no sensor could be registered.
	 */
	public synchronized void start(){
		if(started){
			return;
		}
		
		if(!orientationEnabled && !pressureEnabled){
			return;
		}
		 // stop clears sensorManager, so it is fetched again here on restart.
		 if (sensorManager == null){
	            sensorManager = (SensorManager) com.baidu.location.f.ʼ().getSystemService(Context.SENSOR_SERVICE);
	     }
		if(sensorManager!=null){
			
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
			if (sensor != null && this.orientationEnabled) {
                sensorManager.registerListener(this,
                        sensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
			}
			
			 sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
			if (sensor != null && this.pressureEnabled) {
                sensorManager.registerListener(this,
                        sensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
		
		
		started = true;
	}

	public long lastAltitudeRequest = 0;
	
	public synchronized void stop(){
		if(!started){
			return ;
		}
		if(sensorManager!=null){
			sensorManager.unregisterListener(this);
			// Nulling the manager forces start to fetch it again. Zeroing pressure makes
			// getPressure report 0 until a new reading arrives.
			sensorManager = null;
		}
		started = false;
		pressure = 0;
		
	}
    
    public void refreshAltitudeIfStale(){
        // Example: with the last request at t=0, calls up to t=60000 ms do nothing. The time is
        // stored before registering, so repeated calls within the minute are skipped.
        if (!pressureEnabled && hasPressureSensor && System.currentTimeMillis() - lastAltitudeRequest > 60 * 1000) {
        	lastAltitudeRequest = System.currentTimeMillis();
        	registerPressureSensor();
		}
    }

	public float getPressure(){
		// Returns 0 for several cases: no sensor, no reading yet, a reading at least 5000 ms away
		// from now in either direction, or a value that is not positive. The !(pressure>0) form
		// also rejects NaN.
		if(!hasPressureSensor || (pressureTimestamp<=0 || Math.abs(System.currentTimeMillis()-pressureTimestamp)>=1000*5) || !(pressure>0)){
			return 0;
		}
		return pressure;
	}
		
	public boolean isOrientationEnabled() {
		return orientationEnabled;
	}
	
	public boolean isPressureEnabled() {
		return pressureEnabled;
	}
	
	public float getAzimuth() {
		return azimuth;
	}
	
	public double getAltitude(){
		return altitude;
	}
	
	public final void registerPressureSensor() {
		if (sensorManager != null) {
			final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
			if (sensor != null) {
				// The static instance is registered as the listener.
				sensorManager.registerListener(instance,
                        sensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
				
			}
			// The delayed task is posted whenever a sensor manager exists, even if no pressure
			// sensor was found.
			com.baidu.location.c.a_2.ʽ().postDelayed(new AltitudeRefreshTask(this) ,
                    2000);
		}
		
	}
}
