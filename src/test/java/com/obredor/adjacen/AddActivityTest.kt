/*
 * Robolectric tests for AddActivity. The title extra alone selects scenic mode or food mode. Each
 * test fills the fields and checks three things: the toasts, the picture written to the cache
 * folder, and the text stored in the MyPrefs preferences. pickPicture drives the whole gallery
 * round trip. It clicks the picture area and catches the started pick intent. It then lets a fake
 * content URI serve a small PNG and returns that URI as the result.
 */
package com.obredor.adjacen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zalvetor.crease.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    /**
     * A real 4×4 PNG. The saved file is compared byte for byte with it, so the activity must copy
     * the picked stream as it is, even though the file name ends in .jpg.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    private lateinit var a: AddActivity

    /**
     * Runs the activity through resume, with the title extra that chooses its mode.
     */
    private fun start(title: String) {
        a = Robolectric.buildActivity(AddActivity::class.java,
            Intent(app, AddActivity::class.java).putExtra("title", title)).setup().get()
    }

    private fun type(id: Int, s: String) = a.findViewById<EditText>(id).setText(s)
    private fun click(id: Int) = a.findViewById<View>(id).performClick()
    private fun shown(id: Int) = a.findViewById<View>(id).visibility

    private fun pickPicture() {
        click(R.id.ll_pic)
        // The click must have started an activity for result. Request code 10 is the code
        // AddActivity's result handler takes.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(10, pick.requestCode)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val uri = Uri.parse("content://media/1")
        // Without this supplier the resolver has nothing to open for the URI, so the activity
        // could not read the picked image.
        shadowOf(a.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // A drawable on the preview shows the result was handled before any save.
        assertNotNull(a.findViewById<ImageView>(R.id.iv_pic).drawable)
    }

    @Test
    fun savesScenicSpotWithPickedPicture() {
        start("添加美景")
        assertEquals(View.VISIBLE, shown(R.id.ll_desc))
        pickPicture()
        type(R.id.edt_name, "西湖")
        type(R.id.edt_desc, "断桥")
        click(R.id.btn_save)
        // Scenic mode stores the picture as IMG_jingse_ plus the name, and the description under
        // jingse_ plus the name. It then finishes.
        assertArrayEquals(png, File(a.cacheDir, "IMG_jingse_西湖.jpg").readBytes())
        assertEquals("断桥", prefs.getString("jingse_西湖", null))
        assertTrue(a.isFinishing)
    }

    @Test
    fun requiresNameDescriptionAndPictureAndCountsCharacters() {
        start("添加美景")
        // Checks run in a fixed order: first the name, then the description, then the picture.
        click(R.id.btn_save)
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast())
        type(R.id.edt_name, "西湖")
        click(R.id.btn_save)
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast())
        type(R.id.edt_desc, "断桥残雪")
        // Four characters leave 56 of 60, so tv_name shows the characters still free, not those
        // used.
        assertEquals("56/60", a.findViewById<TextView>(R.id.tv_name).text.toString())
        click(R.id.btn_save)
        // The name and description are filled but no picture was picked, so the save is refused.
        // The activity stays open and nothing reaches the preferences.
        assertFalse(a.isFinishing)
        assertTrue(prefs.all.isEmpty())
        // Sixty-one characters, one past the limit, raise the over-limit toast as soon as the text
        // changes.
        type(R.id.edt_desc, "字".repeat(61))
        assertEquals("超出60字啦～", ShadowToast.getTextOfLatestToast())
        click(R.id.iv_back)
        assertTrue(a.isFinishing)
    }

    @Test
    fun foodModeHidesDescriptionAndSavesUnderFoodKey() {
        start("添加美食")
        // Food mode hides ll_desc and ll_beizhu, so saving needs only a name and a picture.
        assertEquals(View.GONE, shown(R.id.ll_desc))
        assertEquals(View.GONE, shown(R.id.ll_beizhu))
        pickPicture()
        type(R.id.edt_name, "粽子")
        click(R.id.btn_save)
        assertArrayEquals(png, File(a.cacheDir, "IMG_food_粽子.jpg").readBytes())
        // With no description, the food entry stores an empty string rather than leaving the key
        // absent.
        assertEquals("", prefs.getString("food_粽子", null))
        assertTrue(a.isFinishing)
        // A second activity in the same test shares the preferences and cache folder with the
        // first.
        start("添加美食")
        pickPicture()
        type(R.id.edt_name, "粽/子")
        click(R.id.btn_save)
        // A slash in the name becomes an underscore in the file name, so the picture stays
        // directly in the cache folder instead of a subfolder.
        assertArrayEquals(png, File(a.cacheDir, "IMG_food_粽_子.jpg").readBytes())
        assertTrue(a.isFinishing)
    }
}
