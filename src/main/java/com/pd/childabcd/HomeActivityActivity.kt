/*
 * Acts as a menu: onCreate makes the activity the click listener for three text views, and onClick
 * opens MainActivity with a "key" extra of "ABC", "abc" or "123" that selects capital letters,
 * small letters or numbers.
 */
package com.pd.childabcd

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_home_activity.*

class HomeActivityActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_activity)
        tvCapitalABC.setOnClickListener(this)
        tv123.setOnClickListener(this)
        tvSmallAbc.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v!! throws if the view is null, and a click on any view other than these three opens
        // nothing.
        when (v!!.id) {
            R.id.tvCapitalABC -> {
                val ABC = Intent(this@HomeActivityActivity, MainActivity::class.java)
                ABC.putExtra("key", "ABC")
                startActivity(ABC)
            }
            R.id.tvSmallAbc -> {
                val abc = Intent(this@HomeActivityActivity, MainActivity::class.java)
                abc.putExtra("key", "abc")
                startActivity(abc)
            }
            R.id.tv123 -> {
                val num = Intent(this@HomeActivityActivity, MainActivity::class.java)
                num.putExtra("key", "123")
                startActivity(num)
            }
        }
    }
}
