/*
 * Keeps one shared custom toast built from my_default_toast_layout. makeText reuses it, swapping
 * the state icon and text and applying the shared centre offsets, and callers then show it;
 * cancelToast hides it.
 */
package com.lx.libbrary.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsarix.android.tv.R;

/**
 * 自定义呼出的toast
 */
public class MyToast extends Toast {
	public static final int LENGTH_SHORT = 2000;
	public static final int LENGTH_LONG  = 3000;
	public static final int TYPE_SUCCEED = 1;
	public static final int TYPE_WARN    = 2;
	public static final int TYPE_ERROR   = 3;
	
	private View rootView;
	static MyToast result = null;
	/**
	 * Static, so an offset set through setPosition on any instance applies to every later
	 * makeText.
	 */
	private static int xOffset = 0;// x轴的偏移量（单位像素）位置默认居中，可以设置其他位置
	private static int yOffset = 0;// y轴偏移量（单位像素）
	
	public MyToast(Context context) {
		super(context);
		LayoutInflater inflate =  
            (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	 
        this.rootView = inflate.inflate(R.layout.my_default_toast_layout,null); 
        setView(rootView);
	}
	
	/***
	 * 创建toast
	 * @param context
	 * @param stateType 1:成功  2:警告   3:错误
	 * @param text
	 * @param duration
	 * @return
	 */
	public static MyToast makeText(Context context,int stateType,String text,int duration) {
		
		if (result == null) {
			// the shared toast outlives the screen, so it keeps the application context
			result = new MyToast(context.getApplicationContext());
		}
		
        try {
        	View v = result.getView();
            // Types outside 1 to 3 set no icon, so the reused view keeps whatever icon the
            // previous call left.
            setStateImage(v, stateType);
            TextView tv = (TextView)v.findViewById(R.id.default_toast_text);
            tv.setText(text);
            result.setText(text);
            result.setGravity(Gravity.CENTER, xOffset, yOffset);//水平居中，位置可调
            result.setDuration(Toast.LENGTH_SHORT);//系统Toast时间，可不用
        } catch (Exception e) {
            // A missing view id or other failure is printed, and the shared toast is still
            // returned with its previous contents.
            e.printStackTrace();
        }
		 return result;
	}

    public void setText(String text) {
        TextView tv = (TextView)rootView.findViewById(R.id.default_toast_text);
        // findViewById returns null when the inflated layout lacks default_toast_text.
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        tv.setText(text);
    }
    
    /***
     * 取消当前Toast
     */
    public static void cancelToast() {
    	if (result != null) {
    		result.cancel();
		}
    }
	
	/***
	 * 设置坐标 <br>
	 * 参数为大于0的才起作用
	 * @param x
	 * @param y
	 */
	public void setPosition(int x,int y) {
		// Only positive values are stored, so an offset cannot be reset to 0. For example,
		// setPosition(0, 120) keeps x and sets y to 120, which takes effect from the next
		// makeText.
		if (x > 0) {
			xOffset = x;
			
		}
		if (y > 0) {
			yOffset = y;
		}
	}
    private static void setStateImage(View v,int stateType) {
    	ImageView state_imageView = (ImageView)v.findViewById(R.id.state_imageView);
		if (stateType == TYPE_SUCCEED) {
			state_imageView.setBackgroundResource(R.mipmap.toast_success);
		}
		if (stateType == TYPE_WARN) {
			state_imageView.setBackgroundResource(R.mipmap.toast_warn);
		}
		if (stateType == TYPE_ERROR) {
			state_imageView.setBackgroundResource(R.mipmap.toast_error);
		}
	}
}
