/*
 * Lets the user add a named entry with a picked photo in one of two modes chosen by the "title"
 * extra. "添加美景" shows the description field and requires it, and any other value uses the food
 * layout. onActivityResult keeps the picked image URI once it decodes. onSaveClick validates,
 * copies the image into cacheDir, saves the description to the "MyPrefs" preferences under a
 * mode-prefixed key, then finishes. A text watcher counts down the description's remaining
 * characters.
 */
package com.obredor.adjacen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.obredor.adjacen.binding.ActivityAddBinding
import java.io.File
import java.io.FileOutputStream

class AddActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddBinding
    /**
     * Set only when a returned image decodes successfully; while it is null, saving does nothing.
     */
    private var imageUri: Uri? = null
    private var title = "" //这个页面是用来添加什么的，美景？美食？
    /**
     * Limit for the description counter; longer input is not blocked, only warned about.
     */
    private val maxLength = 60

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Checks run in order: empty name, then (scenic mode only) empty description, each with a
     * toast; a missing image returns with no message at all.
     */
    private fun onSaveClick(view: View) {

        val name = binding.edtName.text.toString()
        if (name.isEmpty()) {
            Toast.makeText(this, "名称不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        if (title == "添加美景") {

            val desc = binding.edtDesc.text.toString()

            if (desc.isEmpty()) {
                Toast.makeText(this, "备注不能为空", Toast.LENGTH_SHORT).show()
                return
            }

        }

        if (imageUri == null) {
            return
        }

        // The prefix keeps the two modes apart. For example, name "西湖" in scenic mode gives key
        // "jingse_西湖" and file "IMG_jingse_西湖.jpg". Saving the same name again overwrites both.
        // A path separator in the name becomes "_" in the file name, so the file stays in cacheDir.
        val entryKey = if (title == "添加美景") {
            "jingse_" + binding.edtName.text
        } else {
            "food_" + binding.edtName.text
        }
        val inputStream = contentResolver.openInputStream(imageUri!!)!!
        val saveFile = File(cacheDir, "IMG_${entryKey.replace(File.separatorChar, '_')}.jpg")
        // use closes both streams even if a read or write throws; read returns -1 at the end, and
        // each chunk of up to 4096 bytes is written with its real count.
        inputStream.use {
            FileOutputStream(saveFile).use { outputStream ->
                val buffer = ByteArray(1024 * 4)
                var count: Int
                while (inputStream.read(buffer).also { count = it } != -1) {
                    outputStream.write(buffer, 0, count)
                }
            }
        }
        // The path is only logged; the preference below stores the description, not the path.
        val path = saveFile.absolutePath
        Log.e("Alex", "imagePath=$path")

        // In food mode the description row is hidden, so this is normally empty and an empty
        // string is stored.
        val desc = binding.edtDesc.text.toString()

        //savedata
        val sharedPreferences = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(entryKey, desc)
        // apply writes asynchronously, and finish follows without waiting for it.
        editor.apply()

        finish()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 10 with RESULT_OK and non-null data is handled; anything else only
        // reaches the super call.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            val uri = data.data!!

            // If decoding throws, the error is printed and imageUri keeps its previous value, so
            // the preview and the saved image stay matched.
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                imageUri = uri
                binding.ivPic.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty title, which selects the food layout and shows an empty
        // tip.
        title = intent.getStringExtra("title") ?: ""
        binding.tvTips.text = title

        //click
        binding.btnSave.setOnClickListener(::onSaveClick)
        binding.llPic.setOnClickListener(ImagePickListener(this))
        binding.ivBack.setOnClickListener(AddActivityCloseListener(this))

        //UI param
        if (title == "添加美景") { //显示备注
            binding.llDesc.visibility = View.VISIBLE
            binding.edtName.hint = "请输入美景名称"
            binding.edtDesc.hint = "请输入景点介绍"
        } else { //添加美食
            binding.llDesc.visibility = View.GONE
            binding.llBeizhu.visibility = View.GONE
            binding.edtName.hint = "请输入美食名称"

        }
        binding.edtDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // For example, 45 characters shows "15/60"; at 61 the toast appears and the counter
            // keeps its last value.
            override fun afterTextChanged(editable: Editable) {
                val inputLength: Int = editable.length //获取输入框字数
                //判断输入字数是否小于最大限制
                val surplus: Int = maxLength - inputLength
                if (surplus < 0) {
                    Toast.makeText(this@AddActivity, "超出${maxLength}字啦～", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    binding.tvName.text = "$surplus/$maxLength" //显示还可以在输入字数,surplus剩余字数
                }
            }
        })
    }

}
