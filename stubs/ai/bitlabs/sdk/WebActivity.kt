// Stand-in for the BitLabs SDK's web activity that shows its offer wall (started by the app with the wall's URL).
package ai.bitlabs.sdk

import android.app.Activity

class WebActivity : Activity()
