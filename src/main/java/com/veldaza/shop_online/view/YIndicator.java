/*
 * Builds a tab strip bound to a ViewPager: setWithViewPager inflates a layout, adds one TextView
 * per page title, a 1px bottom line and a coloured indicator bar, and then hooks up listeners.
 * Clicking a title switches the pager page, which in turn drives the other callbacks.
 * onPageScrolled slides the bar as the pager scrolls, and onPageSelected recolours and bolds the
 * chosen title. The bar's width is taken once, in onDraw, from the first title's measured width,
 * so the bar has no width until titles have been laid out.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldaza.shop_online.R;

public class YIndicator extends FrameLayout implements View.OnClickListener , ViewPager.OnPageChangeListener{

	private ViewPager mViewPager;
	private PagerAdapter mAdapter;
	private LinearLayout llTitle;
	private RelativeLayout rlIndicator;
	private View mIndicator;
	
	//左右的偏移量
	private final int mMargin = 15;
	
	/**
	 * Holds the last index set by a click or a scroll callback.
	 */
	private int mPosition;
	/**
	 * Stays 0 until onDraw first finds a laid-out title, then keeps the first title's width for
	 * every tab.
	 */
	private int mIndicatorWidth;
	
	public YIndicator(Context context) {
		this(context, null);
	}

	public YIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void setWithViewPager(ViewPager viewPager){
		// Without a pager or its adapter nothing is inflated and no listeners are attached.
		if(viewPager==null || viewPager.getAdapter()==null){
			return;
		}
		this.mViewPager=viewPager;
		this.mAdapter=mViewPager.getAdapter();
		createView();
	}
	
	private void createView(){
		// Passing this as the root attaches the inflated layout directly to this FrameLayout.
		View view=View.inflate(getContext(), R.layout.y_indicator_layout, this);
		llTitle=(LinearLayout) view.findViewById(R.id.llTitle);
		rlIndicator=(RelativeLayout) view.findViewById(R.id.rlIndicator);
		int count=mAdapter.getCount();  
		
		for(int i=0;i<count;i++){
			CharSequence text=mAdapter.getPageTitle(i);
			TextView textView=new TextView(getContext());
			// Title 0 starts bold and green, matching a pager that opens on its first page.
			textView.getPaint().setTypeface(i==0?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
			textView.setText(text);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			textView.setTextColor(i==0?Color.parseColor("#92c94a"):Color.BLACK);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin=dip2px(mMargin);
			params.rightMargin=dip2px(mMargin);
			textView.setLayoutParams(params);
			llTitle.addView(textView);
		}
		
		View lineView = new View(getContext());
		lineView.setBackgroundColor(getResources().getColor(R.color.colorTitleLine));
		// A full-width, 1px-tall line pinned to the bottom of the indicator area.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lineView.setLayoutParams(params);
		rlIndicator.addView(lineView);

		mIndicator=new View(getContext());
		// The bar starts with zero width; refreshIndicator gives it the real width later.
		mIndicator.setLayoutParams(new RelativeLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
		mIndicator.setBackgroundColor(getResources().getColor(R.color.colorOrangeLight));
		rlIndicator.addView(mIndicator);
		// Listeners are attached only after all title views exist, so each title gets a click
		// handler.
		setListener();
	}
	
	private void setListener(){
		int count=llTitle.getChildCount();
		for(int i=0;i<count;i++){
			View view=llTitle.getChildAt(i);  
			view.setOnClickListener(this);
		}
		
		this.mViewPager.addOnPageChangeListener(this);
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		// While the first title still reports a width of 0, this check runs again on each draw;
		// once a width is stored it stops.
		if(llTitle!=null && mIndicatorWidth==0 && llTitle.getChildCount()>0){
			mIndicatorWidth=llTitle.getChildAt(0).getWidth();
			refreshIndicator(llTitle.getChildAt(0).getLeft());
		}
		super.onDraw(canvas);
	}
	
	private void refreshIndicator(int left){
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
		params.leftMargin=left;
		params.width=mIndicatorWidth;

		mIndicator.setLayoutParams(params);
	}
	
    private int dip2px(int dip) {
		 float density = getContext().getResources().getDisplayMetrics().density;
		 int px = (int) (dip * density + 0.5f);
		 return px;
	}
    
    
	@Override
	public void onClick(View v) {
		int count=llTitle.getChildCount();

		for(int i=0;i<count;i++){
			if(llTitle.getChildAt(i)==v){
				mPosition=i;
				// setCurrentItem makes the pager fire its scroll and selection callbacks, and
				// those move the bar and restyle the titles.
				mViewPager.setCurrentItem(mPosition);
				break;
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mPosition=position;
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
		// The bar moves by offset times (bar width + both margins) from the current title's left
		// edge. At density 2 (30px margins), a 100px bar, a title at 30 and offset 0.5 give 30 +
		// 0.5 × 160 = 110. It lands exactly on the next title only when the current title is as
		// wide as the first.
		params.leftMargin=(int) (llTitle.getChildAt(mPosition).getLeft()+positionOffset*(mIndicatorWidth+2*dip2px(mMargin)));
		
		mIndicator.setLayoutParams(params);
		
	}

	/**
	 * Scroll state changes need no handling here; the method exists only to satisfy the listener
	 * interface.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageSelected(int position) {
		int count=llTitle.getChildCount();
		for(int i=0;i<count;i++){
			View view=llTitle.getChildAt(i);   
			// Only TextView children are restyled. The selected title gets colorOrangeLight and
			// bold, and the others get colorBlack and normal weight.
			if(view instanceof TextView){
				TextView textView=(TextView) view;
				textView.setTextColor(getResources().getColor(i==position?R.color.colorOrangeLight:R.color.colorBlack));
				textView.getPaint().setTypeface(i==position?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
			}
		}
		
	}
}
