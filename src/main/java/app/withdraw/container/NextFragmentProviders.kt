package app.withdraw.container

import androidx.fragment.app.Fragment
import app.withdraw.WithdrawStep2Fragment
import app.withdraw.step3.WithdrawStep3Fragment
import app.withdraw.step4.WithdrawStep4Fragment
import app.withdraw.step5.WithdrawStep5Fragment
import app.withdraw.step1.WithdrawStep1Fragment
import kotlin.reflect.KFunction0

class NextFragmentProviders {
    // Maps the currently shown step to the constructor of the next one:
    // no current fragment opens the first step, the last step has no successor.
    val providersByClass: Map<Class<out Fragment?>?, KFunction0<Fragment>?> =
        mapOf(
            null to ::WithdrawStep1Fragment,
            WithdrawStep1Fragment::class.java to ::WithdrawStep2Fragment,
            WithdrawStep2Fragment::class.java to ::WithdrawStep3Fragment,
            WithdrawStep3Fragment::class.java to ::WithdrawStep4Fragment,
            WithdrawStep4Fragment::class.java to ::WithdrawStep5Fragment,
            WithdrawStep5Fragment::class.java to null,
        )
}
