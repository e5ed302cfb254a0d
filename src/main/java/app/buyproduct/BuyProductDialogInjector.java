/*
 * Injection hook for the buy-product dialog. FragmentComponent implements it by forwarding to
 * injectBuyProductDialog.
 */
package app.buyproduct;

/**
 * The generated component must implement this. HiltWrapperBase.inject casts to it.
 */
public interface BuyProductDialogInjector {
    void inject(BuyProductDialog dialog);
}
