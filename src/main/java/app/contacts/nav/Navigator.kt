/*
 * Starts outside screens and apps from one Context: the in-app detail and purchase screens, the
 * browser, the store listing, the dialer, messaging and an image picker. Most methods end in
 * launch, which adds FLAG_ACTIVITY_NEW_TASK so that a context that is not an Activity can start
 * them. Failure handling differs by method. The privacy page shows a toast, rating falls back to a
 * web link, calls and SMS run inside runOrNull, and the other methods let exceptions reach the
 * caller.
 */
package app.contacts.nav

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ads.AdHelper
import app.ui.theme.runOrNull
import app.ui.theme.showToast
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity

class Navigator(
    val context: Context,
    val adHelper: AdHelper
){

     /**
      * Only builds the chooser intent; the caller must start it and read the returned image.
      */
     fun createImagePicker():Intent {
        val photoPicker = Intent()
        photoPicker.setType("image/*")
        photoPicker.setAction(Intent.ACTION_GET_CONTENT)
        val intentPick = Intent.createChooser(photoPicker, "Choose image")
        return intentPick
    }

    fun openPrivacyPolicy() {
        try {
            //show web
            val selectIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
            selectIntent.setData(Uri.parse("https://policy.example/privacy"))
            launch(selectIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            context.showToast("Device not support, please check again!")
        }
    }

    fun openContactDetail(id:Long, lookupKey:String){
        val intent = Intent(context, DetailActivity::class.java).apply {
            // DetailActivity looks up the contact by these extra keys, so renaming either key
            // breaks that screen.
            putExtra("lookupKey",lookupKey)
            putExtra("id",id)
        }
        launch(intent)
    }

    fun openPurchase(){
        val intent = Intent(context, IapActivity::class.java)
        intent.putExtra("isKill",true)
        launch(intent)
    }

    fun rateApp() {
        val playStoreUri = "market://details?id=com.tallelio.ioscontacts.contactsiphone"
        // The market scheme is handled only by a store app. NO_HISTORY keeps the store page out of
        // the back stack once the user leaves it.
        val openAppIntent: Intent =
            Intent("android.intent.action.VIEW", Uri.parse(playStoreUri))
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            launch(openAppIntent)
        } catch (anfe: ActivityNotFoundException) {
            launchWithChooser(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.tallelio.ioscontacts.contactsiphone")
            ))
        }
    }

    fun launch(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * If some app resolves the intent it starts directly; otherwise a chooser with no title is
     * started in its place.
     */
    fun launchWithChooser(intent: Intent) {
        if (intent.resolveActivity(context.packageManager) != null) {
            launch(intent)
        } else {
            // Initiate chooser to let user choose app e.g. browser to open link with
            val chooserIntent: Intent = Intent.createChooser(intent, null as CharSequence?)
            launch(chooserIntent)
        }
    }

    fun callNumber(address: String) {
        runOrNull {
            // ACTION_CALL places the call at once, with no dialer step, and needs the CALL_PHONE
            // permission.
            val intent = Intent(Intent.ACTION_CALL)
            intent.setData(Uri.parse("tel:$address"))
            launch(intent)
        }
    }

    fun sendSms(address: String) {
        runOrNull {
            // The smsto scheme opens a messaging app with the recipient filled in.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData(Uri.parse("smsto:$address"))
            launch(intent)
        }
    }
}
