/*
 * Injects dependencies into a VpnWarningDialog; HiltFragmentBase casts its component to this type.
 */
package app.ui.hilt;

import app.survey.VpnWarningDialog;

public interface FragmentInjector {
    void inject(VpnWarningDialog fragment);
}
