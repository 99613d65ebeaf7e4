/*
 * Tracks remote and gamepad keys for a Unity activity in static fields that other code polls
 * through the static getters. onKeyDown and onKeyUp map twelve key codes to fixed slots, writing
 * "1" on the first press and "2" on release. Enter and D-pad center instead increase a counter.
 * getButtonStirng reports every slot as one comma-joined string and resets each slot to "0", so
 * each state change is reported once per poll. The window is also kept awake while the activity is
 * shown.
 */
package com.galterex.CheckEnter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;

public class CheckEnterActivity extends UnityPlayerActivity {
	/**
	 * Raised on both key down and key up for Enter and D-pad center, so one full press and release
	 * adds 2; nothing shown resets it.
	 */
	public static int mEntercount = 0;
	/**
	 * Stays -1 until the first key event, then holds the code of any key, mapped or not.
	 */
	public static int mLastKeyEventCode = -1;
	/**
	 * Slot values: "0" means no change since the last read, "1" pressed, "2" released. Slots: 0
	 * BUTTON_7, 1 BUTTON_8, 2-5 up/down/left/right, 6 BUTTON_2, 7 BUTTON_3, 8 BUTTON_4, 9
	 * BUTTON_1, 10 BACK, 11 MENU.
	 */
	private static String[] mButtonString = {"0","0","0","0","0","0","0","0","0","0","0","0",};//初始状态都是0
	/**
	 * Held-down flags per slot, so key repeats while a key is held do not write "1" again after a
	 * poll has reset the slot to "0".
	 */
	private static boolean[] mButtonDownBoolean = new boolean[12];//初始状态都是false
	
    @Override protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        
        //设置屏幕一直亮着  
        getWindow().setFlags(
        	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	mLastKeyEventCode = keyCode;

    	switch (keyCode)
    	{			
    	case KeyEvent.KEYCODE_DPAD_UP:// 方向上
    		if(mButtonDownBoolean[2] == false)
    		{
    			mButtonDownBoolean[2] = true;
    			mButtonString[2] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_DPAD_DOWN:// 方向下
    		if(mButtonDownBoolean[3] == false)
    		{
    			mButtonDownBoolean[3] = true;
    			mButtonString[3] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_DPAD_LEFT:// 方向左
    		if(mButtonDownBoolean[4] == false)
    		{
    			mButtonDownBoolean[4] = true;
    			mButtonString[4] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_DPAD_RIGHT:// 方向右
    		if(mButtonDownBoolean[5] == false)
    		{
    			mButtonDownBoolean[5] = true;
    			mButtonString[5] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_ENTER:
    		mEntercount++;
    		break;
    	case KeyEvent.KEYCODE_BACK: //back
    		if(mButtonDownBoolean[10] == false)
    		{
    			mButtonDownBoolean[10] = true;
    			mButtonString[10] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_BUTTON_7:
    		if(mButtonDownBoolean[0] == false)
    		{
    			mButtonDownBoolean[0] = true;
    			mButtonString[0] = "1";//被按下
    		}
    		break;				
    	case KeyEvent.KEYCODE_BUTTON_8:
    		if(mButtonDownBoolean[1] == false)
    		{
    			mButtonDownBoolean[1] = true;
    			mButtonString[1] = "1";//被按下
    		}
    		break;				
    	case KeyEvent.KEYCODE_BUTTON_2:
    		if(mButtonDownBoolean[6] == false)
    		{
    			mButtonDownBoolean[6] = true;
    			mButtonString[6] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_BUTTON_3:
    		if(mButtonDownBoolean[7] == false)
    		{
    			mButtonDownBoolean[7] = true;
    			mButtonString[7] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_MENU:
    		if(mButtonDownBoolean[11] == false)
    		{
    			mButtonDownBoolean[11] = true;
    			mButtonString[11] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_BUTTON_1:
    		if(mButtonDownBoolean[9] == false)
    		{
    			mButtonDownBoolean[9] = true;
    			mButtonString[9] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_BUTTON_4:
    		if(mButtonDownBoolean[8] == false)
    		{
    			mButtonDownBoolean[8] = true;
    			mButtonString[8] = "1";//被按下
    		}
    		break;
    	case KeyEvent.KEYCODE_DPAD_CENTER:
    		mEntercount++;
    		break;	
    	}
    	
    	// Every key still goes to the Unity base handler, so mapped keys are recorded and also
    	// handled as usual.
    	return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	mLastKeyEventCode = keyCode;
    	switch (keyCode)
    	{			
    	case KeyEvent.KEYCODE_DPAD_UP:// 方向上
			// Overwrites any unread "1", so a press and release between two polls is reported only
			// as "2".
			mButtonString[2] = "2";//按下后抬起
			mButtonDownBoolean[2] = false;
    		break;
    	case KeyEvent.KEYCODE_DPAD_DOWN:// 方向下
			mButtonString[3] = "2";//按下后抬起
			mButtonDownBoolean[3] = false;
    		break;
    	case KeyEvent.KEYCODE_DPAD_LEFT:// 方向左
			mButtonString[4] = "2";//按下后抬起
			mButtonDownBoolean[4] = false;
    		break;
    	case KeyEvent.KEYCODE_DPAD_RIGHT:// 方向右
			mButtonString[5] = "2";//按下后抬起
			mButtonDownBoolean[5] = false;
    		break;
    	case KeyEvent.KEYCODE_ENTER:
    		mEntercount++;
    		break;
    	case KeyEvent.KEYCODE_BACK: //back
    		mButtonString[10] = "2";//按下后抬起
			mButtonDownBoolean[10] = false;
    		break;
    	case KeyEvent.KEYCODE_BUTTON_7:
    		mButtonString[0] = "2";//按下后抬起
			mButtonDownBoolean[0] = false;
    		break;				
    	case KeyEvent.KEYCODE_BUTTON_8:
    		mButtonString[1] = "2";//按下后抬起
			mButtonDownBoolean[1] = false;
    		break;
    	case KeyEvent.KEYCODE_BUTTON_2:
    		mButtonString[6] = "2";//按下后抬起
			mButtonDownBoolean[6] = false;
    		break;
    	case KeyEvent.KEYCODE_BUTTON_3:
    		mButtonString[7] = "2";//按下后抬起
			mButtonDownBoolean[7] = false;
    		break;
    	case KeyEvent.KEYCODE_MENU:
    		mButtonString[11] = "2";//按下后抬起
			mButtonDownBoolean[11] = false;
    		break;
    	case KeyEvent.KEYCODE_BUTTON_1:
    		mButtonString[9] = "2";//按下后抬起
			mButtonDownBoolean[9] = false;
    		break;
    	case KeyEvent.KEYCODE_BUTTON_4:
    		mButtonString[8] = "2";//按下后抬起
			mButtonDownBoolean[8] = false;
    		break;
    	case KeyEvent.KEYCODE_DPAD_CENTER:
    		mEntercount++;
    		break;	
    	}	
    	
    	return super.onKeyUp(keyCode, event);
    }
    
    public static int getEnterCount()
    {
    	return mEntercount;
    }

    public static int getLastKeyCode()
    {
    	return mLastKeyEventCode;
    }
    
    /**
     * Builds the report and clears it in the same pass. For example, if only D-pad up was pressed
     * since the last call, it returns "0,0,1,0,0,0,0,0,0,0,0,0" and the next call gives all zeros.
     */
    public static String getButtonStirng() 
    { 
    	String temp = "";
    	//增加buttonkey字符串
    	for(int i = 0; i < mButtonString.length; i++)
    	{
    		// The last slot gets no trailing comma, so the result has exactly eleven commas.
    		if (i == (mButtonString.length-1))
    		{
    			temp+= mButtonString[i];//最后一个数不加逗号
    		}
    		else
    		{
    			temp+= mButtonString[i];
    			temp+= ",";
    		}
    		
    		mButtonString[i] = "0";//一次性的，要置为0
    	}
    	
    	return temp; 
    }     
}
