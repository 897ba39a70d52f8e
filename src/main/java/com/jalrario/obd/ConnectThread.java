/*
 * Runs one Bluetooth session with an OBD adapter on a background thread. It switches Bluetooth on
 * if needed, discovers one of the candidate addresses, bonds and opens an RFCOMM socket, then runs
 * a chain of ObdCommand threads chosen by readMode over the socket's streams. Progress and results
 * go to the ConnectListener as ConnectEvent objects, ending with THREAD_END. The cancelled flag is
 * shared by every wait loop and by runCommand, so cancel() or closeSocket() from another thread
 * stops the work at its next check. A static list of running instances lets a new run cancel
 * earlier ones and wait for them before it starts.
 */
package com.jalrario.obd;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.obd.check.FaultScanCommand;
import com.jalrario.obd.check.FaultScanCommand.ScanResult;
import com.jalrario.obd.check.InitCommand;
import com.jalrario.obd.check.ObdCommand;
import com.jalrario.obd.check.ProbeCommand;
import com.jalrario.obd.check.ReadInfoCommand;
import com.jalrario.obd.check.ReadInfoCommand.CcVersion;
import com.jalrario.obd.check.ReadyStateCommand;
import com.jalrario.obd.check.ReadyStateCommand.ReadyState;
import com.jalrario.obd.check.ResetCommand;
import com.jalrario.obd.check.StopCommand;
import com.jalrario.obd.check.UpgradeCommand;
import com.jalrario.obd.check.UpgradeCommand.UpgradeListener;
import com.jalrario.service.SoftUpdateService;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ReflectUtil;
import com.jalrario.util.JalraRioDataUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

/**
 * Configure it through the setters, then call start() once; run() owns the socket and streams and
 * releases them in its finally block.
 */
public class ConnectThread extends Thread {
	protected static final String SPP_SERVICE_NAME = "SIMCOMSPPFORAPP";
	/**
	 * Used by connect styles 2 and 3 in connectSocket.
	 */
	protected static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Kinds of progress reported to the listener; COMMAND_READ_ERROR is also sent when run() stops
	 * other running instances.
	 */
	public enum EventType{
		THREAD_CANCEL,//程序取消 
		THREAD_OPENBT,
		THREAD_OPENBT_ERROR,
		THREAD_SCANBT,						
		THREAD_ERROR_NOTFOUND,
		THREAD_CONNECT_START,
		THREAD_CONNECT_END,
		THREAD_CONNECT_ERROR,	
		THREAD_END,
		COMMAND_READ_START,
		COMMAND_READ_END,
		COMMAND_READ_ERROR,
		COMMAND_RUNONCE_FINIDHED,
		COMMAND_UPGRADE,
		COMMAND_READ_WAIT,//等待向ECU下达读取指令  
	}
	
	/**
	 * run() dispatches ReadTrouble, ClearCode, ReadNowTrouble and InitMileage; any other value
	 * connects and then ends without sending commands.
	 */
	public static  enum ReadMode{
		ReadTrouble,
		ClearCode,
		ReadNowTrouble,
		ReadOilMass,
		InitMileage
	}
	
	/**
	 * run() and the command routines call this on the ConnectThread's own thread, so
	 * implementations must hand UI work off themselves.
	 */
	public static interface ConnectListener {
        public void OnOBDConnectEvent(ConnectEvent event);
	}
	
	/**
	 * Shared by all instances: run() adds itself after stopping the others and removes itself as
	 * the last step of its finally block.
	 */
	private static ArrayList<ConnectThread> runningThreads = new ArrayList<ConnectThread>();
	
	protected BluetoothSocket socket = null;
	/**
	 * run() sets it false on entry and true in its finally block; waitMs, bondDevice,
	 * scanForDevice and runCommand all poll it.
	 */
	protected boolean cancelled = true;//未运行或已取消
	protected InputStream inputStream = null;
	protected OutputStream outputStream = null;
	protected int pollInterval = 1000;
	protected String deviceName = null;
	/**
	 * Set only when enableBluetooth had to switch the adapter on, so that run() switches it off
	 * again at the end and leaves a user-enabled adapter alone.
	 */
	protected boolean btEnabledByApp = false;//蓝牙是否由本线程打开
	protected int connectAttempts = 1;
	/**
	 * run() assigns 1 here before its retry loop.
	 */
	protected int maxRetries = 3;//最大重试次数
	/**
	 * Milliseconds run() waits after a not-found, connect or command failure before the next pass.
	 */
	protected int retryDelay = 3000;//重试时间间隔
	/**
	 * null means not yet known, "" is the receiver's mark that discovery finished without a match,
	 * anything else is the matched device's address.
	 */
	protected String deviceAddress = null;
	/**
	 * Written by the receiver for each candidate it checks: false for entries that start with
	 * "0|". runUpgradeCommand does nothing when it is false.
	 */
	protected boolean addressPrefixed = true;
	/**
	 * Set when a discovered device has the expected name, whether or not its address matched;
	 * run() uses it to choose between two not-found messages.
	 */
	protected boolean deviceFound;//是否扫描到设备
	protected BluetoothDevice remoteDevice = null; 
	protected ArrayList<String> candidateAddresses = null;
	/**
	 * headerByte goes to ReadInfoCommand, InitCommand and UpgradeCommand, targetByte to
	 * InitCommand and sourceByte to UpgradeCommand.
	 */
	protected byte headerByte = (byte)0x54;
	protected byte sourceByte = (byte)0x3F;
	protected byte targetByte = (byte)0x30;
	/**
	 * Chooses a screen-dim wake lock instead of a partial one; read once at the start of run().
	 */
	protected boolean highPriorityLock = false;
	/**
	 * Sent to the adapter by ProbeCommand in InitMileage mode.
	 */
	protected int mileage = 0;
	
	protected Context context = null;
	protected Resources resources = null;
	protected ConnectListener listener = null;
	BluetoothAdapter bluetoothAdapter = null;
	
	private ReadMode readMode = ReadMode.ReadTrouble;
	
	/**
	 * canAddress is kept by reference and iterated by scanForDevice and the receiver, so it must
	 * be non-null; Resources are fetched once here for all event texts.
	 */
	public ConnectThread(Context context, BluetoothAdapter bluetoothAdapter,ArrayList<String> canAddress, ConnectListener listener) {
		this.context = context;
		this.bluetoothAdapter = bluetoothAdapter;
		this.candidateAddresses = canAddress;
		this.listener = listener;
		resources = this.context.getResources();
	}
	
	public String getDeviceAddress() {
		return deviceAddress;
	}
	
	public void setDeviceAddress(String address) {
		this.deviceAddress = address;
	}
	
	public void setHighPriorityLock(boolean lockCpu){
		this.highPriorityLock = lockCpu;
	}
	
	/**
	 * Parameter order is header, target, source, which differs from the field order.
	 */
	public void setProtocolBytes(byte header,byte target,byte source){
		this.headerByte = header;
		this.targetByte = target;
		this.sourceByte = source;
	}
	
	public void setMileage(int mil){
		mileage = mil;
	}
	
	public void setReadMode(ReadMode mode){
		readMode = mode;
	}
	
	public ReadMode getReadMode(){
		return readMode;
	}
	
	/**
	 * May be null; every event site checks for null before calling.
	 */
	public void setListener(ConnectListener listener){
		this.listener = listener;
	}
	
	/**
	 * Registers discoveryReceiver, starts discovery and polls deviceAddress every 100 ms, up to
	 * 1200 times, for about 120 seconds. On return deviceAddress holds the matched address; if
	 * nothing matched it throws. If cancelled, it unregisters the receiver and returns without an
	 * exception.
	 */
	private void scanForDevice() throws Exception {		
		StringBuilder addressList = new StringBuilder(); 
		for(String addr:candidateAddresses){
			addressList.append(addr).append(";");
		}
		AppLog.info(">>>待发现设备: " + addressList.toString());
		// Cleared so that a result from an earlier scan, including the "" mark, is not taken as
		// this scan's answer.
		deviceAddress = null;
		deviceFound = false;
		IntentFilter discoveryFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		context.registerReceiver(discoveryReceiver, discoveryFilter);
		bluetoothAdapter.startDiscovery();
		
		int i = 0;
		for (; i < 1200; i++) {
			if (cancelled) {
				context.unregisterReceiver(discoveryReceiver);
				return;
			}
			// Returns early when cancelled; the cancelled check at the top of the next pass then
			// leaves the loop.
			waitMs(100);
			if (deviceAddress == null){
				continue;
			}
			// "" means discovery finished before any candidate matched; it is turned back into
			// null so the throw below fires.
			if (deviceAddress.length() == 0) {
				AppLog.info("Init(scanDevice finished)", deviceAddress + " not Found. (" + (i * 100) + " ms)");
				deviceAddress = null;
			} else {
				AppLog.info("Init(scanDevice finished)", deviceAddress + " Found. (" + (i * 100) + " ms)");
			}
			break; 
		}
		
		if (i >= 1200){
			AppLog.info("Init(scanDevice timeout)", deviceAddress + " not Found. (" + (i * 100) + " ms)");
		}

		// Unregistered before the throw, so a failed scan does not leave the receiver registered.
		context.unregisterReceiver(discoveryReceiver);
		bluetoothAdapter.cancelDiscovery();		
		
		if (deviceAddress == null) {
			throw new Exception("NO DEVICE FOUNDED.");
		}
		AppLog.info("<<<已匹配设备: " + deviceAddress);
	}
	
	/**
	 * Case-insensitive search of the bonded set for deviceAddress, which must be non-null; returns
	 * null when no bonded device matches.
	 */
	private BluetoothDevice findBondedDevice() {
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
		if (0 < pairedDevices.size()) {
			for (BluetoothDevice device : pairedDevices) {
				if (deviceAddress.equalsIgnoreCase(device.getAddress())) {
					return device;
				}
			}
		}
		return null;
	}
	
	/**
	 * If the device is not bonded, it sets a fixed PIN and requests bonding through ReflectUtil,
	 * then polls the bond state every 100 ms for up to 100 rounds. The result tells whether the
	 * request was made or the device was already bonded. A poll that runs out leaves it true;
	 * cancellation makes it false.
	 */
	public boolean bondDevice(){
		boolean bonded = false;
		if (remoteDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {
				AppLog.info("NOT BOND_BONDED");
				ReflectUtil.setPin(remoteDevice.getClass(),remoteDevice,"1234");
				ReflectUtil.createBond(remoteDevice.getClass(),remoteDevice);
				bonded = true;
			} catch (Exception e) {
				bonded = false;
				Log.e("mylog", "setPiN failed!");
				e.printStackTrace();
			}
		}
		else{
			AppLog.info("HAS BOND_BONDED");
			bonded = true;
		}
		
		if(bonded){
			for(int i=0;i< 100;i++){
				if(cancelled){
					return false;
				}
				this.waitMs(100);
				if(remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED){
					bonded = true;
					break;
				}
			}
		}
		
		return bonded;
	}
	
	/**
	 * Opens socket with one of four styles; returns true only when connect() succeeded. On failure
	 * it closes the socket, but the field keeps the closed object. A style outside 0 to 3 leaves
	 * socket as it was, so connect() on null throws and the result is false.
	 */
	private boolean connectSocket(int connectStyle){
		boolean connected = false;
		if(cancelled){
			return connected;
		}
		
		try{
			// 0/1: 反射创建RFCOMM通道1；2/3: 通过SPP UUID创建（安全/不安全）
			if(connectStyle == 0){
				// Reflection on the device's class reaches an RFCOMM factory that takes a channel
				// number; channel 1 is passed.
				socket = (BluetoothSocket)remoteDevice.getClass().getMethod("createInsecureRfcommSocket",new Class[] { int.class }).invoke(remoteDevice, 1);
			}
			else if(connectStyle == 1){
				socket = (BluetoothSocket)remoteDevice.getClass().getMethod("createRfcommSocket",new Class[] { int.class }).invoke(remoteDevice, 1);
			}
			else if(connectStyle == 2){
				socket = remoteDevice.createRfcommSocketToServiceRecord(SPP_UUID);
			}
			else if(connectStyle == 3){
				socket = remoteDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
			}
			// Blocks until connected or failed; closeSocket() from another thread is what makes a
			// pending connect fail early.
			socket.connect();
			connected = true;
		}
		catch(Exception e){
			AppLog.error("connectStyle",e);
			if(socket != null){
				try {
					socket.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			connected = false;
		}
		
		return connected;
	}
	
	/**
	 * Reads the style that worked last time from preferences. With none stored (-1) it tries
	 * styles 3, 0 and 2 in that order and keeps the first that connects. A stored style that now
	 * fails is saved as -1, and the method throws, so the next call probes all three again. On
	 * success it opens the streams that every command uses.
	 */
	private void connectDevice() throws Exception {
		remoteDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
		// The bonding result is not checked; the socket attempt below shows whether the device is
		// reachable.
		bondDevice();
		socket = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		//-1 表示尚未确定可用的连接方式
		int connectStyle = prefs.getInt("btConnectStyle", -1);
		if(connectStyle == -1){
			if(connectSocket(3)){
				connectStyle = 3;
			}
			else if(connectSocket(0)){
				connectStyle = 0;
			}
			else if(connectSocket(2)){
				connectStyle = 2;
			}
		}else if(!connectSocket(connectStyle)){
			connectStyle = -1;
		}
		
		// commit() writes synchronously, including -1, so a failed style is forgotten even if the
		// method throws below.
		prefs.edit().putInt("btConnectStyle", connectStyle).commit();
		AppLog.info("connectStyle", "" + connectStyle);
		// On cancellation it returns without opening streams; run() checks cancelled right after
		// this call.
		if(cancelled){
			return;
		}
		if(connectStyle==-1){
			throw new Exception("All connectStyles ERROR.");
		}
		else{
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
		}
	}
	
	/**
	 * Returns false when cancellation cut the wait short, which the command routines use to stop
	 * quietly.
	 */
	private boolean waitMs(int ms) {
		return sleepUnlessCancelled(ms, true);
	}
	
	/**
	 * Sleeps ms/50 slices of 50 ms, so 120 gives 2 slices (100 ms) and anything under 50 gives
	 * none. With stopIfCancelled false it ignores cancellation, which the adapter on/off polls
	 * rely on. An interruption is swallowed and still returns true.
	 */
	private boolean sleepUnlessCancelled(int ms, boolean stopIfCancelled) {
		try {
			for (int i = 0; i < ms / 50; i++) {
				if (stopIfCancelled && cancelled) {
					return false;
				} else {
					Thread.sleep(50);
				}
			}
		} catch (Exception e) {
		}
		return true;
	}
	
	/**
	 * Returns true if the adapter was already on or came on within about 100 polls of 100 ms.
	 * Polling ignores cancellation so that a cancel during start-up does not leave the adapter
	 * state unknown.
	 */
	public boolean enableBluetooth(){
		boolean success = false;
		try{
				btEnabledByApp = false;
				if(!bluetoothAdapter.isEnabled() ){
					if(listener!=null){
						listener.OnOBDConnectEvent(new ConnectEvent(
								EventType.THREAD_OPENBT,
								resources.getString(R.string.THREAD_OPENBT), null));
					}					
					// Set before enable() so that run()'s finally switches the adapter off even if
					// it never reported enabled.
					btEnabledByApp = true;
					bluetoothAdapter.enable();
	                for (int i = 0; i < 100; i++) {
	                    sleepUnlessCancelled(100, false);
	                	if(bluetoothAdapter.isEnabled()){
	                		AppLog.info("Init", "BT Enabled." + i);
	                		success = true;
	                		break;
	                	}
	                }
				}
				else{
					success = true;
				}
		}
		catch(Exception e){
			AppLog.error("openBT",e);
		}
		return success;
	}
	
	/**
	 * Polls for up to about 10 seconds and returns as soon as the adapter reports off; if it is
	 * still on after that, disable() is called once more.
	 */
	public void disableBluetooth(){
		bluetoothAdapter.cancelDiscovery();
		bluetoothAdapter.disable();

		for (int i = 0; i < 100; i++) {
			sleepUnlessCancelled(100, false);
			if(!bluetoothAdapter.isEnabled()){
				AppLog.info("Init", "BT Disabled." + i);
				return;//第一次即可返回
			}
		}
		bluetoothAdapter.disable();
	}
	
	@Override
	public void run() {
		// Cleared on entry so waits work; a cancel() made before start() is overridden here.
		cancelled = false;
		
		PowerManager pw = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The wake lock keeps the device awake through scanning and commands and is released in
		// the innermost finally block.
		PowerManager.WakeLock wakeLock = pw ==null?null:pw.newWakeLock(this.highPriorityLock?PowerManager.SCREEN_DIM_WAKE_LOCK:PowerManager.PARTIAL_WAKE_LOCK, "STConnectThread");
		if(wakeLock!=null){
			wakeLock.acquire();
		}
		String message = null;
		try {
			//当存在其他连接线程的情况下停止其他连接线程
			if(runningThreads.size()>0){
				if(listener!=null){
					listener.OnOBDConnectEvent(new ConnectEvent(
							EventType.COMMAND_READ_ERROR,
							resources.getString(R.string.THREAD_STOPOTHER), null));
				}
				for(ConnectThread threadItem:runningThreads){
					if(threadItem!=null && threadItem.isAlive()){
						threadItem.cancel();
					}					
				}
				int i=0;
				while(true && i<6*100){
					if(runningThreads.size()==0){
						break;
					}
					this.waitMs(100);
					i++;
				}
			}				
			runningThreads.add(this);
			
			boolean btEnabled = enableBluetooth();
			if(!btEnabled){
				if(listener!=null){
					listener.OnOBDConnectEvent(new ConnectEvent(
							EventType.THREAD_OPENBT_ERROR,
							resources.getString(R.string.THREAD_OPENBT_ERROR), null));
				}
				return;
			}
			//main loop
			if (cancelled){
				return;
			}
			// A single pass; every continue below leaves the loop and goes to the outer finally.
			maxRetries = 1;
			for (int retry = 0; retry < maxRetries; retry++) {
				try{
					// Up to two discovery rounds; scanForDevice's exception is ignored and
					// deviceAddress is checked instead.
					for(int i=0;i<2;i++){
						if(listener!=null){
			 				listener.OnOBDConnectEvent(new ConnectEvent(
									EventType.THREAD_SCANBT,
									resources.getString(R.string.THREAD_SCANBT) + (i==0?".":".."), null));
			        	}  	
						try{
							scanForDevice();
						}catch(Exception e){
						}
						
						if(this.deviceAddress!=null){
							break;
						}
						if(cancelled){
							return;
						}
					}
					// deviceFound picks the message: a device with the expected name was seen but
					// its address was not a candidate, versus nothing suitable was seen.
					if(this.deviceAddress==null){
						if(listener!=null){
			 				listener.OnOBDConnectEvent(new ConnectEvent(
									EventType.THREAD_ERROR_NOTFOUND,
									(this.deviceFound?resources.getString(R.string.THREAD_ERROR_NOTFOUND1):resources.getString(R.string.THREAD_ERROR_NOTFOUND)), null));
			        	}
						this.waitMs(retryDelay);
						continue;
					}
					
		        	if(listener!=null){
		 				listener.OnOBDConnectEvent(new ConnectEvent(
								EventType.THREAD_CONNECT_START,
								resources.getString(R.string.THREAD_CONNECT_START), null));
		        	}
		        	
			        try{
			        	connectDevice();
			        }catch(Exception e){
			        	if(listener!=null){
			 				listener.OnOBDConnectEvent(new ConnectEvent(
									EventType.THREAD_CONNECT_ERROR,
									resources.getString(R.string.THREAD_CONNECT_ERROR), null));
			        	}
			        	AppLog.error("connectDevice", e);
			        	this.waitMs(this.retryDelay);
			        	continue;
			        }
			        
		    		if (cancelled)
		    			return;
		    		// The connected address is the message of THREAD_CONNECT_END.
		    		if(listener!=null){
		 				listener.OnOBDConnectEvent(new ConnectEvent(
								EventType.THREAD_CONNECT_END,
								deviceAddress, null));
		        	}
		        	
		    		// message is set only when clearing succeeds, and it reaches the listener as
		    		// endMessage of THREAD_END.
		    		try{
	        			if(this.readMode ==  ReadMode.ReadTrouble){
	        				this.readTroubleCodes(false);
	        			}
	        			else if(this.readMode ==  ReadMode.ClearCode){
	        				if(this.clearTroubleCodes()){
	        					message = resources.getString(R.string.COMMAND_CLEAR_RESET);
	        				}
	        			}else if(this.readMode ==  ReadMode.ReadNowTrouble){
	        				this.readTroubleCodes(true);
	        			}
	        			else if(this.readMode ==  ReadMode.InitMileage){
	        				this.initMileage();
	        			}
        			}
        			catch(Exception e){
            			if(listener!=null){
            				listener.OnOBDConnectEvent(new ConnectEvent(
    								EventType.COMMAND_READ_ERROR,
    								resources.getString(R.string.COMMAND_READ_ERROR), null));
            			}
            			this.waitMs(retryDelay);
            			continue;
        			}
		        	// After one mode has run, the thread ends; both finally blocks still close the
		        	// socket and streams.
		        	return;
				}
				finally{
		        	//异常需要屏蔽
		        	try{
		        		// socket is still null when scanning or connecting failed; that exception
		        		// is swallowed here too.
		        		socket.close();
		        	}catch(Exception e){}
				}
			}
			
		} finally {
			try {
	    		// True here only if something set cancelled before the end: cancel(),
	    		// closeSocket() or a newer run().
	    		if (cancelled) {//异常时也记录
		 			Log.e("Init", "Cancled.");
	        		if(listener!=null){
		 				listener.OnOBDConnectEvent(new ConnectEvent(
								EventType.THREAD_CANCEL,resources.getString(R.string.THREAD_CANCEL), null));
	        		}
	    		}
	    		
	    		// Marks the thread finished and stops any runCommand loop that might still be
	    		// waiting.
	    		cancelled = true;
				
				if(this.btEnabledByApp){
					disableBluetooth();
				}
				
				// The streams are closed after the socket; errors are ignored.
				try {
					if (inputStream != null){
						inputStream.close();
					}
					if (outputStream != null){
						outputStream.close();
					}
				} catch (Exception e) {}
				
				// Always the last event, sent even after errors or cancellation.
				if(listener!=null){
					ConnectEvent connectEvent = new ConnectEvent(
							EventType.THREAD_END,
							resources.getString(R.string.THREAD_END), null);
					connectEvent.endMessage = message;
					listener.OnOBDConnectEvent(connectEvent);
				}
			} finally {
				if(wakeLock!=null){
					wakeLock.release();
		    	}
			}
			
			runningThreads.remove(this);
		}
	}
	
	/**
	 * Runs on the main thread while scanForDevice polls from this thread; it communicates only
	 * through deviceAddress, addressPrefixed and deviceFound.
	 */
	private BroadcastReceiver discoveryReceiver= new BroadcastReceiver()
	{ 
		@Override
		public void onReceive(Context receiverContext,Intent intent){ 
		          
		        String action = intent.getAction(); 
		        if(BluetoothDevice.ACTION_FOUND.equals(action)){
		            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		            if(device==null){
		            	return;
		            }
		            
		            for(String curAddress : candidateAddresses){              
		            	// A candidate "0|X" is compared as "X", and addressPrefixed becomes false.
		            	// The flag keeps the value for the matching entry, or else for the last
		            	// entry checked.
		            	addressPrefixed = !curAddress.startsWith("0|");
		                String address =addressPrefixed?curAddress:curAddress.substring(2);
		                if(address.equalsIgnoreCase(device.getAddress())){
		                	// Stores the device's own address string, not the candidate text, so
		                	// later lookups use the form the platform reports.
		                	deviceAddress = device.getAddress();
		                	break;
		                }
		            }
		            
		            final String deviceName = device.getName();
		            // Checked separately from the address match; it only feeds the not-found
		            // message choice in run().
		            if(deviceName!=null && deviceName.trim().equalsIgnoreCase("jalrario")){
		            	deviceFound = true;
		            	AppLog.info("<<<已发现设备: " + device.getAddress());
		            }
		            
		        }else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
		            // Discovery ended; the "" mark tells scanForDevice to stop polling without a
		            // match.
		            deviceAddress = "";          
		        }                 
		}
	}; 
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	/**
	 * Only sets the flag; a blocking socket connect or read continues until it returns.
	 */
	public void cancel() {
		cancelled = true;
	}
	
	public void closeSocket() {
		try {
			// Flag first, then closing the socket makes blocking I/O on it fail, so the worker can
			// reach its checks.
			cancelled = true;
			socket.close();
		} catch (Exception e) {}
	}
	
	public String stackTraceToString(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}
	
	/**
	 * Runs ReadInfoCommand up to three times until it yields an info string, and keeps the
	 * handshake only if the string has at least 6 characters; otherwise it returns null. If the
	 * text after the first character parses as a number above 1.06, one InitCommand is also sent.
	 * Its result and any failure are ignored. For example "A01.07" gives 1.07 > 1.06, so
	 * InitCommand runs.
	 */
	public ReadInfoCommand performHandshake(){
        ReadInfoCommand infoCommand = null;	 
        String info = null;
    	for(int j=0;j<3;j++){
			try{
				infoCommand = createHandCommand();
				info = infoCommand.getInfoString();
    			//成功获取到此值则表示握手成功
    			if(info!=null){
    				break;
    			}
    		}catch(Exception e){}
    	}

		InitCommand initCommand = null;	
    	
    	if(info!=null && info.length()>=6 ){
			boolean versionAllowAudio = false;
			try{
				versionAllowAudio = Double.parseDouble(info.substring(1)) > Double.parseDouble("01.06");
			}catch(Exception e){}

    		boolean useAudio = versionAllowAudio;
    		if(useAudio){
    			for(int i=0;i<1;i++){
					try{
						initCommand = createHandAudioCommand();
						if(initCommand.getInitResponse()!=null){
							break;
						}
					}catch(Exception e){}
    			}
    		}
    	}
    	else{
    		// Also covers every attempt failing: infoCommand may hold an earlier attempt, but info
    		// stayed null, so null is returned.
    		infoCommand = null;
    	}
    	
    	return infoCommand;
	}
	
	/**
	 * Handshake, optional adapter upgrade with a second handshake, optional StopCommand, a wait
	 * for the ECU to report READY, then a fault scan whose result is reported. It throws when a
	 * handshake fails or a command throws; run() turns that into a read error. A cancelled wait
	 * returns quietly.
	 */
	public void readTroubleCodes(boolean readNow) throws Exception {
		if(listener!=null){
			listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_HAND_START), null));
		}
		
    	// 读取ECU系统类型
        ReadInfoCommand infoCommand;
        String info;
    	infoCommand = performHandshake();
		if(infoCommand==null){
			throw new Exception("HandCommand ERROR.");
		}
		else{
			info = infoCommand.getInfoString();
			if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_END,
						null,
						infoCommand));
			}
		}
		
    	if (!this.waitMs(300))
            return;

    	// True only for an upgrade reported as done; then, after a 5 second wait, the adapter is
    	// handshaken again before further commands.
    	if(runUpgradeCommand(info)){
    		this.waitMs(5 * 1000);
    		if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_START,
						resources.getString(R.string.COMMAND_HAND_START), null));
			}
    		
    		infoCommand = performHandshake();
    		if(infoCommand==null){
    			throw new Exception("HandCommand ERROR.");
    		}
    		else{
    			if(listener!=null){
    				listener.OnOBDConnectEvent(new ConnectEvent(
    						EventType.COMMAND_READ_END,
    						null,
    						infoCommand));
    			}
    		}
    	}
    	
    	if (!this.waitMs(300))
            return;	
    	
    	if(readNow){
	    	if(listener!=null){
	    		listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_START,
						resources.getString(R.string.COMMAND_READCODE), null));
	    	}
    	
	    	if (!this.waitMs(300))
	            return;	
	    	
			StopCommand readCodeComand = runReadCodeCommand();
			// Without an acknowledgement the read stops after reporting the error, and no fault
			// scan is run.
			if(!readCodeComand.isAcknowledged()){
				if(listener!=null){
		    		listener.OnOBDConnectEvent(new ConnectEvent(
							EventType.COMMAND_READ_END,
							resources.getString(R.string.COMMAND_READCODE_ERROR), null));
		    	}
				return;
			}
    	}
    	
    	// Up to 120 status checks about one second apart (about two minutes). READY ends the wait,
    	// with an extra 300 ms pause if it took more than one check. An exception also ends the
    	// wait. In both cases, and after all 120 checks, the fault scan below still runs.
    	for(int i=0 ;i < 60*2; i++){
    		try{
    			if(ReadyState.READY == checkEcuStatus()){
    				if(i>0){
        				if (!this.waitMs(300))
        			        return;	
        			}
    				break;
    			}
				
    			if(listener!=null){
                	listener.OnOBDConnectEvent(new ConnectEvent(
        					EventType.COMMAND_READ_WAIT,
        					String.format(resources.getString(R.string.COMMAND_STATUSCHECK_START),i+1),infoCommand));
                }
				
    			if (!this.waitMs(1000))
    				return;	
			}
			catch(Exception e){
				break;
			}
    	}
    	
    	
    	if(listener!=null){
    		listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_READ_START), null));
    	}
    	
		// runCommand has already thrown if the scan got no response, so a result is available
		// here.
		FaultScanCommand faultScanCommand = runTroubleCodeCommand(); 
		ScanResult faultScanResult = faultScanCommand.getScanResult();
		String message = "";
		if(faultScanResult == FaultScanCommand.ScanResult.OK){
			if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_END,
						null,
						true,
						faultScanCommand));
			}
		}	
		else{
			// Each failure result gets its own text; any other value sends the error event with an
			// empty message.
			if(faultScanResult == FaultScanCommand.ScanResult.EcuFail){
				message = resources.getString(R.string.FaultError_EcuFail);
			}
			else if(faultScanResult == FaultScanCommand.ScanResult.NoScan){
				message = resources.getString(R.string.FaultError_NoScan);
			}
			else if(faultScanResult == FaultScanCommand.ScanResult.NoMatch){
				message = resources.getString(R.string.FaultError_NoMatch);
			}
			
			else if(faultScanResult == FaultScanCommand.ScanResult.MatchButNoScan){
				message = resources.getString(R.string.FaultError_MatchButNoScan);
			}
			
			if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_ERROR,
						message,
						true,
						faultScanCommand));
        	}
		}
    	
    	// Sent after either branch to mark the end of the read sequence.
    	if(listener!=null){
			listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_END,
					resources.getString(R.string.COMMAND_READ_END), null));
		}
	}
	
	/**
	 * Returns true only when the adapter's clear-code version is CCNew and the reset was
	 * acknowledged. The status loop must also end without a CLEARERROR report or cancellation.
	 * CCOld polls up to 240 times and other versions 60 times, about one second apart. CCNone, a
	 * non-READY ECU or no acknowledgement returns false after an event.
	 */
	public boolean clearTroubleCodes() throws Exception {
		if(listener!=null){
			listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_HAND_START), null));
		}
		
		CcVersion ccVersion = null;
    	
        ReadInfoCommand infoCommand = performHandshake();
		if(infoCommand==null){
			throw new Exception("HandCommand ERROR.");
		}
		else{
			ccVersion = infoCommand.getCcVersion();
		}
		
		if(ccVersion==CcVersion.CCNone){
			if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_END,
						resources.getString(R.string.COMMAND_CLEAR_NOTSUPPORT),true,null));
			}
			return false;
		}
		
		int waitTimes = ccVersion==CcVersion.CCOld?240:60;		
		
    	if (!this.waitMs(300))
            return false;	
    	
    	if(listener!=null){
			listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_HAND_VERIFY), null));
		}
    	
    	if(ReadyState.READY != checkEcuStatus()){
    		if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_END,
						resources.getString(R.string.COMMAND_CLEAR_REFUSE),true,null));
			}
    		return false;
    	}
    	
    	if (!this.waitMs(300))
            return false;	
    	
    	if(listener!=null){
    		listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_CLEAR_SEND), null));
    	}
    	
    	ResetCommand resetCommand = runClearCommand();
    	if(resetCommand.isAcknowledged()){
    		for(int i =0 ;i < waitTimes; i++){
    			try{
        			// Each round sends two status commands; the second one's answer is the one
        			// checked for CLEARERROR.
        			if(ReadyState.READY == checkEcuStatus()){
        				if(listener!=null){
            				listener.OnOBDConnectEvent(new ConnectEvent(
        							EventType.COMMAND_READ_END,
        							resources.getString(R.string.COMMAND_CLEAR_SUCCESS),true,null));
            			}
        				break;
        			}
    				
        			ReadyState clearError = checkEcuStatus();
        			if(ReadyState.CLEARERROR == clearError){
        				if(listener!=null){
            				listener.OnOBDConnectEvent(new ConnectEvent(
        							EventType.COMMAND_READ_END,
        							resources.getString(R.string.COMMAND_CLEAR_FAILURE),true,null));
            			}
        				return false;
        			}
        			
        			if(listener!=null){
        				listener.OnOBDConnectEvent(new ConnectEvent(
        						EventType.COMMAND_READ_END,
        						String.format(resources.getString(R.string.COMMAND_CLEAR_RUNNING),i + 1), null));
        			}
        			
        			if (!this.waitMs(1000))
                        return false;	
    			}catch(Exception e){
    				break;
    			}
    		}
    		
    		// Reached after READY, after all rounds run out or after a status exception; only the
    		// version decides the result from here.
    		waitMs(300);
    		
    		return ccVersion==CcVersion.CCNew;
    	}
    	
		if(listener!=null){
			listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_END,
					resources.getString(R.string.COMMAND_CLEAR_NOTREPONSE),true,null));
		}
    	
		return false;
	}
	
	/**
	 * Same handshake and READY check as clearing, then ProbeCommand with mileage; if it is
	 * acknowledged, a fault scan is reported like in readTroubleCodes. Without an acknowledgement
	 * it reports failure and returns.
	 */
	public void initMileage() throws Exception {
		if(listener!=null){
			listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_HAND_START), null));
		}
		
        ReadInfoCommand infoCommand = performHandshake();
        
		if(infoCommand==null){
			throw new Exception("HandCommand ERROR.");
		}
		
    	if (!this.waitMs(300))
            return;	
    	
    	if(listener!=null){
			listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_HAND_VERIFY), null));
		}
    	
    	// A non-READY ECU gets the same refusal text that clearTroubleCodes uses.
    	if(ReadyState.READY != checkEcuStatus()){
    		if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_END,
						resources.getString(R.string.COMMAND_CLEAR_REFUSE),true,null));
			}
    		return;
    	}		
		
		if (!this.waitMs(300))
            return;	
    	
    	if(listener!=null){
    		listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_INITMIL_SEND), null));
    	}
    	
    	if(!runInitMileageCommand(this.mileage)){
    		if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_END,
						resources.getString(R.string.COMMAND_INITMIL_FAILURE),true,null));
			}
    		return;
    	}
		
		if (!this.waitMs(300))
            return;	
		
    	if(listener!=null){
    		listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_START,
					resources.getString(R.string.COMMAND_READ_START), null));
    	}
    	
		FaultScanCommand faultScanCommand = runTroubleCodeCommand(); 		
		ScanResult faultScanResult = faultScanCommand.getScanResult();
		String message = "";
		if(faultScanResult == FaultScanCommand.ScanResult.OK){
			if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_END,
						null,
						true,
						faultScanCommand));
			}
		}	
		else{
			if(faultScanResult == FaultScanCommand.ScanResult.EcuFail){
				message = resources.getString(R.string.FaultError_EcuFail);
			}
			else if(faultScanResult == FaultScanCommand.ScanResult.NoScan){
				message = resources.getString(R.string.FaultError_NoScan);
			}
			else if(faultScanResult == FaultScanCommand.ScanResult.NoMatch){
				message = resources.getString(R.string.FaultError_NoMatch);
			}
			
			else if(faultScanResult == FaultScanCommand.ScanResult.MatchButNoScan){
				message = resources.getString(R.string.FaultError_MatchButNoScan);
			}
			
			if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_READ_ERROR,
						message,
						true,
						faultScanCommand));
        	}
		}
    	
    	if(listener!=null){
			listener.OnOBDConnectEvent(new ConnectEvent(
					EventType.COMMAND_READ_END,
					resources.getString(R.string.COMMAND_READ_END), null));
		}
	}
	
	/**
	 * Each run helper builds its command on the shared streams, blocks in runCommand, logs and
	 * rethrows any failure to the caller.
	 */
	private ReadInfoCommand createHandCommand() throws Exception {
		try {
			ReadInfoCommand infoCommand = new ReadInfoCommand(inputStream,outputStream,headerByte);
			this.runCommand(infoCommand);
			AppLog.info("HandCmd OK." , infoCommand.getInfoString());
			return infoCommand;
        } catch (Exception ie) {
        	AppLog.error("Run HandCommand",ie);
            throw ie;
        }
	}
	
	/**
	 * The active user's audio flag is read here; the InitCommand is built with headerByte,
	 * targetByte and false.
	 */
	private InitCommand createHandAudioCommand() throws Exception {
		try {		
			PreferenceManager.getDefaultSharedPreferences(context);
			UserInfo userInfo = UserInfoDao.getInstance(context).getActiveUser();
			boolean useAudio = false;
			if(userInfo!=null) {
				useAudio = userInfo.isAudio == 1;
			}
			InitCommand initCommand = new InitCommand(inputStream,outputStream,headerByte,targetByte,false);
			this.runCommand(initCommand);
			AppLog.info("HandCmd OK." , initCommand.getInitResponse());
			return initCommand;
        } catch (Exception ie) {
        	AppLog.error("Run HandCommand",ie);
            throw ie;
        }
	}
	
	/**
	 * Returns the ReadyState decoded by ReadyStateCommand; performHandshake must have succeeded
	 * first on the same streams.
	 */
	private ReadyState checkEcuStatus() throws Exception {
		try {
	        ReadyStateCommand CheckStatusCommand = new ReadyStateCommand(inputStream,outputStream);
	        this.runCommand(CheckStatusCommand);	      
	        ReadyState readyState = CheckStatusCommand.getReadyState();
	        AppLog.info("CheckStatusCommand OK." , readyState.toString());
	        return readyState;
        } catch (Exception ie) {
        	AppLog.error("Run CheckStatusCommand",ie);
            throw ie;
        }
	}
	
	private FaultScanCommand runTroubleCodeCommand() throws Exception {
		try {
			FaultScanCommand toaubleCommand = new FaultScanCommand(inputStream,outputStream);
	        this.runCommand(toaubleCommand);
	        AppLog.info("TroubleCodeCmd OK." );
	    	return toaubleCommand;
        } catch (Exception ie) {
        	AppLog.error("Run TroubleCodeCommand",ie);
            throw ie;
        }
	}
	
	private ResetCommand runClearCommand() throws Exception {
		try {
			ResetCommand clearCommand = new ResetCommand(inputStream,outputStream);
	        this.runCommand(clearCommand);
	        AppLog.info("ClearCmd OK." );
	    	return clearCommand;
        } catch (Exception ie) {
        	AppLog.error("Run ClearCommand",ie);
            throw ie;
        }
	}
	
	/**
	 * Success here means the adapter acknowledged the mileage command, not only that a response
	 * arrived.
	 */
	private boolean runInitMileageCommand(int mileage) throws Exception {
		try {
			ProbeCommand toaubleCommand = new ProbeCommand(inputStream,outputStream,mileage);
	        this.runCommand(toaubleCommand);
	        AppLog.info("InitMileageCmd OK." );
	    	return toaubleCommand.isAcknowledged();
        } catch (Exception ie) {
        	AppLog.error("Run InitMileageCommand",ie);
            throw ie;
        }
	}
	
	private StopCommand runReadCodeCommand() throws Exception {
		try {
			StopCommand readCodeComand = new StopCommand(inputStream,outputStream);
	        this.runCommand(readCodeComand);
	        AppLog.info("ReadCodeCmd OK." );
	    	return readCodeComand;
        } catch (Exception ie) {
        	AppLog.error("Run ReadCodeCommand",ie);
            throw ie;
        }
	}
	
	/**
	 * Skipped when the matched candidate was a "0|" entry or when SoftUpdateService.updating is
	 * already set; the flag is held during the upgrade and cleared in finally. Returns true only
	 * when the first response byte is 1; 0, 2, 4 and all other values give false.
	 */
	private boolean runUpgradeCommand(String suffix) throws Exception {
		if(!this.addressPrefixed){
			return false;
		}
		if(SoftUpdateService.updating){
			return false;
		}
		SoftUpdateService.updating = true;
		try {
	        byte result;
			UpgradeCommand upgradeCommand = new UpgradeCommand(inputStream,outputStream,suffix,
                    this.headerByte,this.sourceByte,upgradeListener,context);
            this.runCommand(upgradeCommand);
            result = upgradeCommand.getResponse()[0];
            if(result == 0){
            	return false;
            }
            else if(result == 1){
            	AppLog.info("UpgradeCommand OK." );
                return true;
            }
            else if(result == 2){
            	return false;
            }
            else if(result == 4){
            	return false;
            }
            else{
            	return false;
            }
        } catch (Exception ie) {
        	AppLog.error("Run UpgradeCommand",ie);
            throw ie;
        }
		finally{
			SoftUpdateService.updating = false; 
		}
	}
	
	/**
	 * Callbacks from UpgradeCommand: it relays progress to the listener, chooses the bin file to
	 * send and renames the file after a successful upgrade.
	 */
	protected UpgradeListener upgradeListener = new UpgradeListener(){
		@Override
		public void onEnforce() {
    		if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_UPGRADE,
						resources.getString(R.string.Upgrade_Enforce), false, null));
			}
		}

		@Override
		public void onProgress(int pageCount, int pageIndex) {
			// Integer percentage, so page 3 of 8 shows 37; pageCount must be positive, since zero
			// throws ArithmeticException.
			String progress = String.format(resources.getString(R.string.Upgrade_Prgress),(pageIndex*100/pageCount));
			
    		if(listener!=null){
				listener.OnOBDConnectEvent(new ConnectEvent(
						EventType.COMMAND_UPGRADE,
						progress, false, null));
			}
		}

		@Override
		public void onFinished(Exception e,String upgradedBinfile) {
			try{
				if(listener!=null){
					listener.OnOBDConnectEvent(new ConnectEvent(
							EventType.COMMAND_UPGRADE,
							(e==null?resources.getString(R.string.Upgrade_End):resources.getString(R.string.Upgrade_Error)), false, null));
				}
				
				if(e!=null){
					return;
				}
				
				String fileNameBase = AppUtils.getFileBaseName(upgradedBinfile);
				if(fileNameBase.length()>11){
					String newFileNameBase = fileNameBase.substring(0,6) + AppUtils.formatVersion(fileNameBase.substring(6));
					String newFileName = newFileNameBase + ".bin";
					File upgradedFile = new File(context.getFilesDir(),upgradedBinfile);
					File newFile = new File(context.getFilesDir(), newFileName);
					
					if(newFile.exists()){
						newFile.delete();
					}
							
					if(upgradedFile.renameTo(newFile)){
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
						String md5 = prefs.getString(AppUtils.getFileBaseName(upgradedBinfile), "");
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString(newFileNameBase, md5);
						editor.commit();
						AppLog.info(upgradedFile.getAbsolutePath() + " TO " + newFile.getAbsolutePath() + " OK.");
					}
					else{
						AppLog.info(upgradedFile.getAbsolutePath() + " TO " + newFile.getAbsolutePath() + " Failure.");
					}
				}
			}
			catch(Exception err){
				AppLog.error(err);
			}
		}
		
		@Override
		public String onRequireBinFilePath(String header,byte carType, byte hardWareVersion) {
			String bin = AppUtils.findLatestFileName(context, carType,hardWareVersion);
			if(!JalraRioDataUtil.isEmptyString(bin) && verifyBinFile(bin)){
				if(header!=null && header.length()>=6){
					byte sw = (byte) header.charAt(0);
					if(sw != carType){
						AppLog.info("OnRequireBinFilePath" , bin);
					}
					else{
						try{
							double headerVersion = Double.parseDouble(header.substring(1));
							double binVersion = Double.parseDouble(AppUtils.getFileSuffix(bin));
							if(binVersion > headerVersion){
								AppLog.info("OnRequireBinFilePath" , bin);
								return bin;
							}
						}
						catch(Exception e){
							//版本对比异常
						}
						bin = null;
					}
				}
			}
			else{
				bin = null;
			}
			return bin;
		}
		
		// Files without a base name fail, files with no stored digest pass, and others pass only
		// when their computed digest matches the stored one, ignoring case.
		private boolean verifyBinFile(String binName){
			File file = new File(context.getFilesDir(),binName);
			boolean verified = false;
			String basename = AppUtils.getFileBaseName(binName);
			if(JalraRioDataUtil.isEmptyString(basename)){
				verified = false;
			}
			else{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				String fileMD5 = prefs.getString(basename, "");
				if(JalraRioDataUtil.isEmptyString(fileMD5)){
					verified = true;
				}
				else{
					verified = fileMD5.equalsIgnoreCase(DigestUtils.computeFileDigest(file.getAbsolutePath()));
					AppLog.info("checkFileMD5" , String.valueOf(verified));
				}
			}
			return verified;
		}
	};
	
	/**
	 * Starts the command thread and joins it in 300 ms slices until it ends or cancelled is set. A
	 * timeout of 3000 ms allows 10 slices; the 11th throws TimeoutException after about 3.3 s, and
	 * the command thread is not stopped here. Even after a cancel, a missing response throws.
	 */
	public void runCommand(ObdCommand cmd) throws Exception {
		cmd.start();
		int waitCount = 0;
		while (!cancelled) {
			cmd.join(300);
			
			//是否结束
			if (!cmd.isAlive()) {
				break;
			}
			
			waitCount++;
			if (waitCount > cmd.getTimeout() / 300) {
				throw new TimeoutException();
			}
		}
		if (cmd.getResponse() == null) {
			throw new Exception("runCommand NULL ERROR in " + cmd.toString());
		}
	}
}
