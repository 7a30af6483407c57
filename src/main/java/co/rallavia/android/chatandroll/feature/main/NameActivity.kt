/*
 * Runs the screen where the user enters a display name and picks a gender before moving on to the
 * main activity, and also hosts ads, a menu and an exit dialog. onCreate wires every view, fills
 * storelist from three parallel arrays and restores any saved name and gender. The name and gender
 * live in the fields name and gender, kept current by the text watcher and radio listener, and are
 * written through SharedPrefHelper only when the start button passes its check. The back key opens
 * showStoreDialog instead of leaving, and that dialog lists storelist through the inner
 * StoreAdapter.
 */
package co.rallavia.android.chatandroll.feature.main

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.rallavia.android.chatandroll.R
import co.rallavia.android.chatandroll.helper.SharedPrefHelper

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NameActivity : AppCompatActivity(), PopupMenu.OnMenuItemClickListener {
    /**
     * Holds the current choice as the radio button's trimmed text; anything other than exactly
     * "Male" is handled as the female case.
     */
    var gender = "Male"
    /**
     * "User" works as a no-name marker: the start button rejects it just like an empty string.
     */
    var name = "User"

    /**
     * Read by index together with appname and imgapp in onCreate, so each array needs at least
     * appname.size entries in matching order.
     */
    val playlink = arrayOf("https://play.google.com/store/apps/details?id=soundcutter.ringtonemaker.mp3.cutter",
            "https://play.google.com/store/apps/details?id=speedtest.apptimer.appusage.wifispeedtest",
            "https://play.google.com/store/apps/details?id=fast.secure.freevpnclient.vpn.newvpnapp")

    val appname = arrayOf("Mp3 Cutter Lite", "Speed Test ", "VPN")
    val imgapp = intArrayOf(R.drawable.mp3cutter_logo, R.drawable.speedtest_logo, R.drawable.vpn_logo)
    /**
     * Filled once in onCreate and handed to the dialog's adapter on every back press.
     */
    internal var storelist = ArrayList<StoreModel>()
    lateinit var sp: SharedPreferences
    lateinit var dataProccessor: SharedPrefHelper
    /**
     * Replaced by a new adapter each time showStoreDialog runs.
     */
    internal lateinit var storeAdapter: StoreAdapter


    fun Moreapp() {


        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")
        startActivity(i)


    }

    fun Rateapp() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        startActivity(i)
    }

    fun Shareapp() {
        val i = Intent(Intent.ACTION_SEND)
        i.type = "text/plain"
        i.putExtra(Intent.EXTRA_TEXT, "Wow I Enjoyed a lot Using " + resources.getString(R.string.app_name) + " \nhttp://play.google.com/store/apps/details?id=$packageName")
        startActivity(Intent.createChooser(i, "Share link using"))
    }

    fun setupToolbar() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Clearing the title, and turning the action bar's title off below, stops the toolbar from
        // drawing the default label. The app name is shown in txtappnamemain instead.
        toolbar.title = null
        val toolbartext = findViewById<TextView>(R.id.txtappnamemain)
        toolbartext.text = resources.getString(R.string.app_name)
        // The transparent background lets the layout behind the toolbar show through.
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(android.R.color.transparent))
        // supportActionBar stays null until this call, so the flags below can only be set after
        // it.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setHomeButtonEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
    }


    /**
     * Builds a fresh dialog on every call; context is used only for the grid layout manager and
     * the adapter, and onBackPressed passes this activity.
     */
    fun showStoreDialog(storeList: ArrayList<StoreModel>, context: Context) {
        val storeDialog = Dialog(this@NameActivity)
        storeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        storeDialog.setContentView(R.layout.dialog_dark)
        storeDialog.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_back))
        storeDialog.setCancelable(true)
        // The window size is copied and set to wrap content here, but it is only applied at the
        // end, once show() has run.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(storeDialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        storeDialog.findViewById<Button>(R.id.ludoinstal)
                .setOnClickListener {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://play.google.com/store/apps/details?id=texteditor.textartonpic.quotepic.textonphoto")
                    startActivity(i)
                }


        storeDialog.findViewById<ImageView>(R.id.banner)
                .setOnClickListener {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://play.google.com/store/apps/details?id=texteditor.textartonpic.quotepic.textonphoto")
                    startActivity(i)
                }



        storeDialog.findViewById<ImageButton>(R.id.bt_close).setOnClickListener { storeDialog.dismiss() }
        storeDialog.findViewById<Button>(R.id.exitbtn).setOnClickListener {
            // On API 16 and later finishAffinity closes this activity and the ones below it in the
            // same task; older versions can only finish this one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity()
            } else {
                finish()
            }
        }
        storeDialog.findViewById<Button>(R.id.cancelbtn).setOnClickListener { storeDialog.dismiss() }
        storeDialog.findViewById<Button>(R.id.ratebtn).setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            startActivity(i)
        }
        // Three columns, so the three store entries fill a single row.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        storeDialog.findViewById<RecyclerView>(R.id.recappstore).layoutManager = gridLayoutManager
        storeDialog.findViewById<RecyclerView>(R.id.recappstore).setHasFixedSize(true)
        storeAdapter = StoreAdapter(storeList, context)
        storeDialog.findViewById<RecyclerView>(R.id.recappstore).adapter = storeAdapter
        if (storeList.size > 0) {
            storeAdapter.notifyDataSetChanged()
        }
        storeDialog.show()
        // Applied after show(), so the dialog window gets the wrap-content size computed above.
        storeDialog.window!!.attributes = lp


    }

    /**
     * super is not called, so back never closes the screen directly; leaving goes through the
     * dialog's exit button.
     */
    override fun onBackPressed() {
        showStoreDialog(storelist, this@NameActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_name)
        // Only the presence check for "name" below uses this handle; values are read and written
        // through dataProccessor.
        sp = this@NameActivity.getSharedPreferences("randomvideocall_prefs", Context.MODE_PRIVATE)
        dataProccessor = SharedPrefHelper(this@NameActivity)
        val mAdView = findViewById<AdView>(R.id.adViewsm)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        setNativeAd()
        findViewById<Button>(R.id.btnstartfake).setOnClickListener {
            startActivity(Intent(this@NameActivity, co.rallavia.android.funcalls.fakecallerid.fakecall.prankcall.MainActivity::class.java))
        }
        // Clearing first keeps the list from holding duplicate entries if it is filled again.
        if (storelist.size > 0) {
            storelist.clear()
        }
        for (i in 0 until appname.size) {
            val model = StoreModel()
            model.itemimg = imgapp[i]
            model.itemname = appname[i]
            model.itemlink = playlink[i]
            storelist.add(model)
        }
        findViewById<ImageView>(R.id.btnmenu).setOnClickListener {
            showPopup(it)
        }
        setupToolbar()
        setSystemBarColor(this@NameActivity, R.color.homecolor)
        // Registered before the restore block, so checking a button there also runs this listener
        // and sets gender again from that button's text.
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { _, checkedId ->
            val radioButton = findViewById<RadioButton>(checkedId)
            gender = radioButton.text.toString().trim()
            if (gender == "Male") {
                findViewById<RadioButton>(R.id.btnfemale).isChecked = false
                findViewById<ImageView>(R.id.imgemail).setImageResource(R.drawable.maleimg)
            } else {
                findViewById<RadioButton>(R.id.btnmale).isChecked = false
                findViewById<ImageView>(R.id.imgemail).setImageResource(R.drawable.femaleimg)
            }
        }
        // On a first launch nothing is stored, so the defaults "User" and "Male" stay and the user
        // must type a name.
        if (sp.contains("name")) {
            // name is set directly because the text watcher is added later, and the setText below
            // does not reach it.
            name = dataProccessor.getString("name").toString()
            findViewById<EditText>(R.id.txtname).setText(dataProccessor.getString("name"))
            gender = dataProccessor.getString("gender").toString()
            if (gender == "Male") {
                findViewById<RadioButton>(R.id.btnmale).isChecked = true
                findViewById<RadioButton>(R.id.btnfemale).isChecked = false
                findViewById<ImageView>(R.id.imgemail).setImageResource(R.drawable.maleimg)
            } else {
                findViewById<RadioButton>(R.id.btnmale).isChecked = false
                findViewById<RadioButton>(R.id.btnfemale).isChecked = true
                findViewById<ImageView>(R.id.imgemail).setImageResource(R.drawable.femaleimg)
            }
        }
        findViewById<EditText>(R.id.txtname).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Trimming means input of only spaces becomes "" and is rejected by the start button.
            override fun afterTextChanged(s: Editable) {
                name = s.toString().trim()
            }
        })
        findViewById<Button>(R.id.btnstart).setOnClickListener {
            // For example, typing "User" shows the same prompt as leaving the field empty, so that
            // name can never be saved.
            if (name == "" || name == "User") {
                Toast.makeText(applicationContext, "Please Enter name", Toast.LENGTH_SHORT).show()
            } else {
                // Saved only on a successful start; the next onCreate restores these two keys.
                dataProccessor.setString("name", name)
                dataProccessor.setString("gender", gender)
                startActivity(Intent(this@NameActivity, MainActivity::class.java))
            }
        }
    }

    /**
     * Returns true for the three handled menu ids, and false so that any other item is left
     * unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionMore -> Moreapp()
            R.id.actionRate -> Rateapp()
            R.id.actionShare -> Shareapp()
            else -> return false
        }
        return true
    }

    fun populateUnifiedNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        // The media view has to be registered before nativeAd is set at the end, or the media
        // content has no view to go into.
        adView.mediaView = mediaView
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.findViewById<TextView>(R.id.ad_headline).text = nativeAd.headline
        adView.findViewById<Button>(R.id.ad_call_to_action).text = nativeAd.callToAction
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        val icon = adView.findViewById<ImageView>(R.id.ad_app_icon)
        // Without an icon the image view is hidden and never registered as iconView.
        if (nativeAd.icon != null) {
            icon.setImageDrawable(nativeAd.icon.drawable)
            icon.scaleType = ImageView.ScaleType.FIT_XY
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
        } else {
            icon.visibility = View.GONE
        }
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.findViewById<TextView>(R.id.ad_advertiser).text = nativeAd.advertiser
        // Image children that the media view adds or removes are set to FIT_CENTER with adjusted
        // bounds, so pictures keep their proportions.
        mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }

            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                    child.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
        })

        // Done last so every asset view registered above is already in place when the ad is bound.
        adView.nativeAd = nativeAd
    }

    fun setNativeAd() {
        val builder = AdLoader.Builder(this, resources.getString(R.string.nativead))
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            // OnUnifiedNativeAdLoadedListener implementation.
            val adView = LayoutInflater.from(this).inflate(R.layout.nativeadlayout, null) as UnifiedNativeAdView

            populateUnifiedNativeAdView(unifiedNativeAd, adView)

            val adContainer = findViewById<LinearLayout>(R.id.native_ad_containername)
            // Clearing first means only the most recently loaded ad is shown.
            adContainer.removeAllViews()
            adContainer.addView(adView)
        }

        // The empty listener overrides nothing, so a failed load shows nothing and nothing reacts
        // to it.
        val adLoader = builder.withAdListener(object : AdListener() {}).build()

        // Load the Native ads.
        adLoader.loadAd(AdRequest.Builder().build())

    }

    /**
     * Declared inner so item clicks can call the activity's startActivity.
     */
    inner class StoreAdapter(internal var storelist: ArrayList<StoreModel>, internal var context: Context) : RecyclerView.Adapter<StoreAdapter.StoreView>() {

        override fun getItemCount(): Int {
            return storelist.size
        }

        override fun onBindViewHolder(holder: StoreView, position: Int) {
            holder.BindItems(storelist[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreView {
            return StoreView(LayoutInflater.from(context).inflate(R.layout.store_item_value, parent, false))
        }

        inner class StoreView(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var rootView: View = itemView

            /**
             * A new click listener is set on each bind and holds the current item, so a recycled
             * row opens the link of the entry it now shows.
             */
            fun BindItems(b: StoreModel) {
                itemView.findViewById<ImageView>(R.id.imgitem).setImageResource(b.itemimg)
                itemView.findViewById<TextView>(R.id.txtitemname).text = b.itemname
                itemView.findViewById<LinearLayout>(R.id.carditem).setOnClickListener {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(b.itemlink)
                    startActivity(i)
                }

            }
        }

    }

    /**
     * Below Lollipop nothing is changed. The system-bar flag is needed for statusBarColor to take
     * effect, and the translucent flag is cleared because it would cover the color.
     */
    fun setSystemBarColor(act: Activity, @ColorRes color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = act.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = act.resources.getColor(color)
        }
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun showPopup(v: View) {
        // The activity is the listener, so the chosen item is handled in onMenuItemClick.
        val popup = PopupMenu(this, v)
        popup.setOnMenuItemClickListener(this)
        popup.inflate(R.menu.menu_basic)
        popup.show()
    }
}
