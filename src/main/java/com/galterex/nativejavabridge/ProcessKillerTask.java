package com.galterex.nativejavabridge;

class ProcessKillerTask implements Runnable {
	final JavaClass outer;	 
 
	ProcessKillerTask(JavaClass outer) {
		this.outer = outer;		
	}
	
	@Override
	public void run() {
		// wait 8 seconds, then kill the own process
		for (int i=0; i<1; i++) 
		{
			try {
				// After 8000 ms the whole app process ends; an interrupt during the sleep skips
				// the kill.
				Thread.sleep(8000);
				android.os.Process.killProcess(android.os.Process.myPid());
				break; // only one iteration is needed
			}
			catch (Throwable e) {
			}
		}
	}
}
