// Stand-in for Google Play services' open-source licences screen (the maker's library): a plain
// screen with its title.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public final class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the library, lists no licences, only this title.
        TextView title = new TextView(this);
        title.setText("Open source licenses");
        setContentView(title);
    }
}
