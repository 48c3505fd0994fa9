// Stand-in for Play services' open-source licences screen (play-services-oss-licenses, not served):
// a plain activity that opens and shows the screen's title.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows only a fixed title, where the real screen lists the app's libraries and their
        // licences.
        setContentView(TextView(this).apply { text = "Open-source licences" })
    }
}
