/*
 * Builds share requests for text, webpages and images from WeChat OpenSDK message types and sends
 * each through the IWXAPI passed in at creation. Every request gets a transaction tag made of a
 * type word and the current milliseconds. The boolean flag picks the chat session scene when true
 * and the timeline scene when false. The Activity is used only to load the bundled share_icon
 * drawable as the default thumbnail. Each method builds and sends one request on its own, so calls
 * need no set order.
 */
package com.veldaza.shop_online.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.BitmapUtil;

public class WXShare {
	
	private Activity mActivity;
	
	private IWXAPI api;
	
	/**
	 * The constructor is private, so instances come only from getWXShare, which creates a new one
	 * on each call.
	 */
	private WXShare(Activity mActivity,IWXAPI api){
		this.mActivity=mActivity;
		
		this.api=api;
	}
	
	public static WXShare getWXShare(Activity activity,IWXAPI api){
		return new WXShare(activity,api);
	}

	public void setWXText(String content,boolean flag){
		// Null or empty text returns without sending anything.
		if(content==null || content.length()==0){
			return;
		}
		WXTextObject textObject=new WXTextObject();
		textObject.text=content;
		
		WXMediaMessage msg=new WXMediaMessage();
		msg.mediaObject=textObject;
		// The same text fills both the text object and the message description.
		msg.description=content;
		
		SendMessageToWX.Req req=new SendMessageToWX.Req();
		req.transaction=buildTransaction("text");
		req.message=msg;
        req.scene=flag ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
	}
	
	public void setWXWeb(String webUrl,String title,String description,boolean flag){
		WXWebpageObject webpageObject=new WXWebpageObject();
		webpageObject.webpageUrl=webUrl;
		WXMediaMessage msg=new WXMediaMessage(webpageObject);
		msg.title=title;
		msg.description=description;
		// The webpage thumbnail is always the bundled share icon, converted to bytes by BitmapUtil
		// before being attached.
		Bitmap thumb= BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_icon);
		msg.thumbData=BitmapUtil.bmpToByteArray(thumb, true);
		
		SendMessageToWX.Req req=new SendMessageToWX.Req();
		req.transaction=buildTransaction("webpage");
		req.message=msg;
        req.scene=flag ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/**
	 * Unlike the other webpage overload, this one uses the caller's bitmap as the thumbnail when
	 * given, and falls back to the share icon only for null.
	 */
	public void setWXWeb(String webUrl, Bitmap thumb,String title,String description,boolean flag){
		WXWebpageObject webpageObject=new WXWebpageObject();
		webpageObject.webpageUrl=webUrl;
		WXMediaMessage msg=new WXMediaMessage(webpageObject);
		msg.title=title;
		msg.description=description;
		if (thumb != null){
			msg.setThumbImage(thumb);
		}else {
			Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_icon);
			msg.thumbData = BitmapUtil.bmpToByteArray(bmp, true);
		}

		SendMessageToWX.Req req=new SendMessageToWX.Req();
		req.transaction=buildTransaction("webpage");
		req.message=msg;
		req.scene=flag ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
    	// The result is the type word followed by the millisecond digits, or just the digits when
    	// type is null. Two calls within the same millisecond with the same type get the same tag.
    	return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
	
	public void setWXImg(String imgUrl, boolean flag){
		WXImageObject imgObj=new WXImageObject();
		// The string passed in is stored as the image object's path field as it stands.
		imgObj.imagePath=imgUrl;
		
		WXMediaMessage msg=new WXMediaMessage(imgObj);
		Bitmap thumb= BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_icon);
		msg.thumbData=BitmapUtil.bmpToByteArray(thumb, true);
		
		SendMessageToWX.Req req=new SendMessageToWX.Req();
		req.transaction=buildTransaction("imgpage");
		req.message=msg;
        req.scene=flag ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline; 
		api.sendReq(req);
	}

	public void setWXImg(Bitmap bmp, boolean flag){
		// Here the image itself comes from the bitmap, while the thumbnail is still the share icon
		// rather than a copy of that image.
		WXImageObject imgObj=new WXImageObject(bmp);
		
		WXMediaMessage msg=new WXMediaMessage(imgObj);
		Bitmap thumb= BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_icon);
		msg.thumbData=BitmapUtil.bmpToByteArray(thumb, true);
		
		SendMessageToWX.Req req=new SendMessageToWX.Req();
		req.transaction=buildTransaction("imgpage");
		req.message=msg;
        req.scene=flag ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline; 
		api.sendReq(req);
	}
}
