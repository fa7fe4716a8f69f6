/*
 * Builds a native ad card in code and binds a Google Mobile Ads NativeAd to it. initViews
 * assembles a RelativeLayout with an "Ad" badge and a headline at the top, a call-to-action button
 * pinned to the bottom, and a MediaView filling the space between. All of it sits inside a
 * NativeAdView whose height comes from adSize. populateAd then registers the headline, button and
 * media views with the NativeAdView, shortens the headline and hands the ad over. The view fields
 * are written by initViews and read by populateAd, so initViews must run first.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calldorado.ad.providers.dfp.SingleLineTextView;
import com.calldorado.util.CustomizationUtil;
import com.calldorado.util.ViewUtil;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tallelio.ioscontacts.contactsiphone.R;

public class NativeAdLayout extends BaseNativeAdView
{
	private static final String TAG = "eqa";

	/**
	 * Created in initViews and registered as the ad's headline view in populateAd.
	 */
	private SingleLineTextView headlineView = null;
	private Button ctaButton = null;
	private MediaView mediaView = null;
	/**
	 * Passed to DfpBannerLoader.getAdHeight to pick the card height in dp.
	 */
	private String adSize = "";

	/**
	 * adSize may be null, empty or a size DfpBannerLoader does not know; initViews then falls back
	 * to a 250 dp card height.
	 */
	public NativeAdLayout(Context context, String adSize)
	{
		super(context);
		this.adSize = adSize;
		Logger.log(TAG, "adSize = " + adSize);
	}

	@Override
	public void initViews()
	{
		Logger.log(TAG, "initViews()");
		// Root layout for all the others
		RelativeLayout rootLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rootLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);
		rootLayout.setBackgroundColor(Color.parseColor("#F5F4F4"));
		// Root Layout done

		// Native ad view
		nativeAdView = new NativeAdView(context);
		// The card falls back to 250 dp unless getAdHeight reports a positive height for adSize;
		// for example, a size that maps to 300 gives a 300 dp card. Either value is converted to
		// pixels below.
		int height = 250;
		if (adSize != null && !adSize.isEmpty() && DfpBannerLoader.getAdHeight(adSize) > 0)
		{
			height = DfpBannerLoader.getAdHeight(adSize);
		}
		nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CustomizationUtil.dpToPx(height, context)));
		// Native ad view done

		// First row of the view
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		final RelativeLayout headerWrapper = new RelativeLayout(context);
		headerWrapper.setLayoutParams(headerParams);
		headerWrapper.setPadding(CustomizationUtil.convertDpToPixels(context, 8), 0, CustomizationUtil.convertDpToPixels(context, 8), 0);
		// The header needs a generated id because the media area is placed BELOW it by id.
		ViewUtil.setGeneratedId(headerWrapper);

		TextView ad_badge = new TextView(context);

		ViewUtil.setGeneratedId(ad_badge);
		RelativeLayout.LayoutParams ad_badge_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The badge is pinned to the left edge, and the headline below is centered horizontally in
		// the same header row.
		ad_badge_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ad_badge.setLayoutParams(ad_badge_params);
		ad_badge.setText("Ad");
		ad_badge.setTextColor(Color.parseColor("#44444f"));
		ad_badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		headerWrapper.addView(ad_badge);

		RelativeLayout.LayoutParams title_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		title_params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		headlineView = new SingleLineTextView(context);
		ViewUtil.setGeneratedId(headlineView);
		if (headlineView != null)
		{
			headlineView.setGravity(Gravity.CENTER_HORIZONTAL);
			headlineView.setLayoutParams(title_params);
			headlineView.setTextColor(Color.parseColor("#44444f"));
			headlineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			headlineView.setTypeface(null, Typeface.BOLD);
			headlineView.setSingleLine(true);
			headerWrapper.addView(headlineView);
		}

		rootLayout.addView(headerWrapper);
		// First row of the view done

		// Button Row
		LinearLayout buttonWrapper = new LinearLayout(context);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonWrapper.setLayoutParams(buttonParams);
		// Given an id for the same reason as the header: the media area is placed ABOVE this row.
		ViewUtil.setGeneratedId(buttonWrapper);
		buttonWrapper.setGravity(Gravity.CENTER_VERTICAL);
		// 34 dp of side padding narrows the full-width button inside the row, and the row gets 4
		// dp at top and bottom.
		int h = CustomizationUtil.convertDpToPixels(context, 34);
		int top = CustomizationUtil.dpToPx(4, context);
		int bottom = CustomizationUtil.dpToPx(4, context);

		buttonWrapper.setPadding(h, top, h, bottom);
		buttonWrapper.setOrientation(LinearLayout.HORIZONTAL);
		buttonWrapper.setBackgroundColor(Color.WHITE);

		ctaButton = new Button(context);
		RelativeLayout.LayoutParams button_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CustomizationUtil.convertDpToPixels(context, 28));
		ctaButton.setGravity(Gravity.CENTER);
		ctaButton.setTextSize(12);
		ctaButton.setTypeface(null, Typeface.BOLD);
		ctaButton.setPadding(CustomizationUtil.convertDpToPixels(context, 5), CustomizationUtil.convertDpToPixels(context, 5), CustomizationUtil.convertDpToPixels(context, 5), CustomizationUtil.convertDpToPixels(context, 5));
		ctaButton.setTextColor(Color.WHITE);
		// The button label comes from Texts rather than from the ad, and populateAd does not
		// change it.
		ctaButton.setText(Texts.getInstance(context).ctaText);
		ctaButton.setLines(1);
		ctaButton.setBackgroundResource(R.drawable.cdo_button_round);

		buttonWrapper.addView(ctaButton, button_params);

		rootLayout.addView(buttonWrapper);
		// Button done

		// Info Layout
		RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
				.MATCH_PARENT);
		// Both rules read the ids set earlier by setGeneratedId, so the media area stretches from
		// under the header down to the top of the button row.
		widgetParams.addRule(RelativeLayout.BELOW, headerWrapper.getId());
		widgetParams.addRule(RelativeLayout.ABOVE, buttonWrapper.getId());

		LinearLayout imagesWrapper = new LinearLayout(context);
		imagesWrapper.setGravity(Gravity.CENTER);
		imagesWrapper.setBackgroundColor(Color.parseColor("#F5F4F4"));
		imagesWrapper.setLayoutParams(widgetParams);

		mediaView = new MediaView(context);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		p.gravity = Gravity.CENTER;
		mediaView.setLayoutParams(p);
		mediaView.setBackgroundColor(Color.parseColor("#F5F4F4"));

		imagesWrapper.addView(mediaView);
		ViewUtil.setGeneratedId(mediaView);
		rootLayout.addView(imagesWrapper);
		// Only rootLayout is added to nativeAdView here; nativeAdView itself is not attached to
		// any parent in this method.
		nativeAdView.addView(rootLayout);
	}

	/**
	 * Requires initViews to have run first. It uses nativeAdView, headlineView, ctaButton and
	 * mediaView, which are all created there.
	 */
	@Override
	public void populateAd(NativeAd nativeAd)
	{
		Logger.log(TAG, "populateAd " + " headline = " + nativeAd.getHeadline() + ",    body = " + nativeAd.getBody());
		// The asset views are registered first, and setNativeAd is called only at the end, after
		// the text is filled in.
		nativeAdView.setHeadlineView(headlineView);
		nativeAdView.setCallToActionView(ctaButton);
		nativeAdView.setMediaView(mediaView);

		String headline = nativeAd.getHeadline();
		// Headlines longer than 30 characters are cut to 30 and given "..", so a 40-character
		// headline becomes 32 characters. A null headline is passed to setText unchanged.
		if (headline != null && headline.length() > 30)
		{
			headline = headline.substring(0, 30) + "..";
		}
		((TextView) nativeAdView.getHeadlineView()).setText(headline);
		nativeAdView.setNativeAd(nativeAd);
		nativeAdView.invalidate();
	}
}
