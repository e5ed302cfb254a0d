/*
 * Builds the app's object graph as nested scopes. The application component holds seven
 * DoubleCheck-cached providers that build shared services on first use. A retained scope holds one
 * lifecycle object, activity and fragment components assign fields, and a per-ViewModel component
 * assembles each ViewModel anew. Builders pass parent components downward, so child components
 * reach app-wide objects through their appComponent reference. A ViewModel is requested by its
 * class-name key: the activity's factory lists 16 keys, a ViewModelComponentBuilder builds a
 * ViewModelCImpl, and the SwitchingProvider that viewModelProviders() maps to that key uses its
 * integer id to pick the constructor call.
 */
package app.di;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsHolder;
import app.auth.AuthRepo;
import app.auth.LoginFragment;
import app.buyproduct.BuyProductDialog;
import app.combined.SurveyCardHelper;
import app.common.DefaultAction;
import app.dailybonus.DailyBonusFragment;
import app.datasource.DataSourceHelper;
import app.entercode.EnterCodeFragment;
import app.firebase.FirebaseRepository;
import app.format.MainThreadScope;
import app.holder.UseCaseHolder;
import app.interactor.Interactor;
import app.maincontainer.MainContainerFragment;
import app.mainfeature.domain.MainFeatureInteractor;
import app.mapper.Mappers;
import app.network.FirebaseClientModule;
import app.network.NetworkModule;
import app.offerwall.usecase.OfferWallOpener;
import app.calrovik.domain.CalroVikInteractor;
import app.calrovik.ui.CalroVikFragment;
import app.calrovik.usecase.CalroVikUseCase;
import app.prefs.ContextStringProvider;
import app.products.mapper.ProductsMapper;
import app.purchases.GiftCodeDialogFragment;
import app.purchases.PurchasesFragment;
import app.ratings.ui.RateUsDialog;
import app.rates.RateSettings;
import app.reader.DailyBonusFormatter;
import app.refcode.ui.RefCodeFragment;
import app.remote.RemoteApi;
import app.service.RemoteService;
import app.state.DefaultState;
import app.store.LocalStore;
import app.store.LocalStoreRepository;
import app.survey.VpnWarningDialog;
import app.usecase.AyetOfferCardHelper;
import app.util.DefaultFactory;
import app.util.DefaultProvider;
import app.withdraw.WithdrawStep2Fragment;
import app.withdraw.step5.WithdrawStep5Fragment;
import app.withdraw.container.NextFragmentProviders;
import app.withdraw.container.WithdrawFormContainerFragment;
import app.withdraw.step3.WithdrawStep3Fragment;
import app.wrappers.ApiClientWrapper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.dorvotia.MyApp;
import com.dorvotia.R;
import com.dorvotia.features.AnalyticsTracker;
import com.dorvotia.features.FirebaseApi;
import com.dorvotia.features.auth.LoginViewModel;
import com.dorvotia.features.dailybonus.DailyBonusViewModel;
import com.dorvotia.features.enter_code.state.EnterCodeViewModel;
import com.dorvotia.features.main_container_activity.presentation.MainContainerActivityViewModel;
import com.dorvotia.features.main_container_activity.ui.MainContainerActivity;
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel;
import com.dorvotia.features.main_feature.presentation.MainFeatureViewModel;
import com.dorvotia.features.offer_walls.presentation.CalroVikViewModel;
import com.dorvotia.features.payouts.presentation.ProductsViewModel;
import com.dorvotia.features.products.BuyProductViewModel;
import com.dorvotia.features.profile.presentation.ProfileViewModel;
import com.dorvotia.features.purchases.PurchasesViewModel;
import com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel;
import com.dorvotia.features.purchases.withdraw.steps.step_2.presentation.WithdrawStep2ViewModel;
import com.dorvotia.features.purchases.withdraw.steps.step_3.presentation.WithdrawStep3ViewModel;
import com.dorvotia.features.rate_us.presentation.RateUsViewModel;
import com.dorvotia.features.ref_code.presentation.RefCodeViewModel;
import com.dorvotia.features.web_view.SimpleWebViewActivity;
import consent.CallbackWrapper;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import deeplink.DeepLinkNavigator;
import hilt.fragment.MainFeatureFragment;
import javax.inject.Provider;
import offerwall.OfferwallApi;
import payouts.products.ui.ProductsFragment;
import persistence.AppDataStore;
import profile.ProfileFragment;
import relocation.ParcelReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * Root of the graph. It owns the seven cached providers. The nested component classes keep a
 * reference to it and call those providers rather than holding their own copies of the services.
 */
public final class AppComponent extends BaseComponent {
    /**
     * Alias of this, handed to each SwitchingProvider so the provider can call back into the
     * component's provider fields and googleSignInClient().
     */
    public final AppComponent self = this;
    
    /**
     * Source of both the Context and the Application used by cases 3 to 5, googleSignInClient(),
     * ContextStringProvider and the ViewModel factory. Set once in the constructor and never
     * reassigned.
     */
    public final ApplicationContextModule applicationContextModule;
    
    /**
     * Cached AuthRepo (switch id 1). FirebaseApi's construction and the login, main-container,
     * main-feature, products and profile ViewModels all read it, so they share one instance.
     */
    public Provider<AuthRepo> authProvider;
    
    /**
     * Cached FirebaseApi (id 0). In the ViewModel scope it is wrapped by FirebaseRepository,
     * CallbackWrapper and DataSourceHelper, each of which is created anew while the FirebaseApi
     * beneath stays the same.
     */
    public Provider<FirebaseApi> firebaseApiProvider;
    
    /**
     * Cached LocalStore (id 3). OfferWallOpener and MainFeatureViewModel each reach it through
     * their own new LocalStoreRepository.
     */
    public Provider<LocalStore> storeProvider;
    
    /**
     * Cached OfferWallOpener (id 2). The same object goes into MainContainerActivity's listener
     * set and to the main-container-fragment and CalroVik ViewModels.
     */
    public Provider<OfferWallOpener> offerWallOpenerProvider;
    
    /**
     * Cached AnalyticsTracker (id 4). ViewModels, AnalyticsHolder wrappers and several fragments
     * and dialogs all draw this one instance.
     */
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    
    /**
     * Cached AppDataStore (id 5), shared by DataSourceHelper, several ViewModels and
     * VpnWarningDialog.
     */
    public Provider<AppDataStore> appDataStoreProvider;
    
    /**
     * Cached DeepLinkNavigator (id 6), given to both the main-container activity and
     * main-container fragment ViewModels.
     */
    public Provider<DeepLinkNavigator> deepLinkNavigatorProvider;
    
    /**
     * The module passed here is the only source of the application Context and Application
     * anywhere in this graph.
     */
    public AppComponent(ApplicationContextModule applicationContextModule) {
        
        // The module is stored before initialize() runs. Cases 3 to 5 and googleSignInClient()
        // read it later, when get() is first called.
        this.applicationContextModule = applicationContextModule;
        
        // Only the provider objects are created here. No dependency is built until something asks
        // for it.
        initialize();
    }
    
    /**
     * Private and called once, from the constructor. Running it again would create fresh
     * DoubleCheck wrappers and drop every instance cached so far.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
        // Each field wraps its SwitchingProvider in DoubleCheck, so every type here is built
        // lazily on the first get() and then reused for the life of this component. Creation order
        // follows get() calls, not the order of these lines. Every field must be assigned before
        // any get(), because cases 0 and 2 read other fields of this component.
        authProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepo>(self, 1));
        // Case 0 calls authProvider.get(), so building FirebaseApi builds AuthRepo first. Case 1
        // never touches FirebaseApi, so there is no cycle. Making AuthRepo depend on FirebaseApi
        // would make the two providers recurse into each other.
        firebaseApiProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseApi>(self, 0));
        // Id 3 builds LocalStore from the application Context. It reads no other provider.
        storeProvider = DoubleCheck.provider(new SwitchingProvider<LocalStore>(self, 3));
        // Id 4 builds AnalyticsTracker from the same application Context.
        analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(self, 4));
        // Case 2 pulls storeProvider and analyticsTrackerProvider, so OfferWallOpener shares the
        // single LocalStore and AnalyticsTracker instances with every other consumer.
        offerWallOpenerProvider = DoubleCheck.provider(new SwitchingProvider<OfferWallOpener>(self, 2));
        // Id 5 builds AppDataStore from the application Context.
        appDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<AppDataStore>(self, 5));
        // Id 6 builds DeepLinkNavigator around a new DefaultAction given the argument 6. It needs
        // neither the Context nor another provider.
        deepLinkNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<DeepLinkNavigator>(self, 6));
    }
    
    /**
     * Assigns nothing. MyApp receives no injected fields from this component.
     */
    @Override
    public void injectApp(MyApp myApp) {
    }
    
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder over this component. The service component it finally
        // builds holds no bindings.
        return new ServiceComponentBuilder(self);
    }
    
    // Google sign-in client requesting an ID token for the app's web client id
    public final GoogleSignInClient googleSignInClient() {
        // Not wrapped in a provider, so each call builds new options and a new client. AuthRepo
        // (case 1) and each LoginViewModel (case 3) therefore hold different GoogleSignInClient
        // objects configured the same way.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        // The id comes from the app's string resources, so the client id can change without code
        // changes.
        String webClientId = context.getString(R.string.default_web_client_id);
        // DEFAULT_SIGN_IN is extended with an ID-token request for that client id and with the
        // email request. A signed-in account then carries both an ID token and an email address.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();
        // The client is bound to the application Context rather than to an activity, so it does
        // not hold onto any single screen.
        return GoogleSignIn.getClient(context, options);
    }
    
    /**
     * Turns an integer id into one application-scoped type. Each id passed in initialize() must
     * match the case that returns that type. A wrong pairing only shows up as a ClassCastException
     * at the injection site.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Owning component. Branches use it to reach the other cached providers,
         * googleSignInClient() and the context module while building.
         */
        public final AppComponent appComponent;
        
        /**
         * Selects the switch branch. It is set once in the constructor and never changes.
         */
        public final int id;
        
        public SwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }
        
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Each branch constructs a new object. Caching happens only in the DoubleCheck
            // wrapper, so get() on a SwitchingProvider not wrapped that way would build a fresh
            // instance on every call.
            switch (id) {
                case 0: {
                    // The FirebaseFunctions client comes from FirebaseClientModule. The
                    // ViewModel-scope remote helpers fetch theirs the same way.
                    FirebaseFunctions client = FirebaseClientModule.provideClient();
                    // The one "(default)" Firestore instance, shared by every caller.
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    // Goes through the cached provider, so FirebaseApi holds the same AuthRepo
                    // that the ViewModels receive.
                    AuthRepo authRepo = appComponent.authProvider.get();
                    // A new Jackson mapper is made per FirebaseApi. Since FirebaseApi is cached by
                    // DoubleCheck, this runs once per component.
                    ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                    // A null from jacksonObjectMapper() throws NullPointerException with this
                    // message, and FirebaseApi is never built.
                    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
                    // Example: the first createProductRepository() reaches this branch, which runs
                    // id 1 and googleSignInClient() if AuthRepo is not yet cached. Later calls
                    // return the cached FirebaseApi without entering this branch again.
                    return (T) new FirebaseApi(client, firestore, authRepo, mapper);
                }
                
                case 1: {
                    // Default FirebaseAuth instance of the default Firebase app.
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    // A freshly built sign-in client. AuthRepo keeps it for the life of the
                    // component, since AuthRepo itself is cached.
                    GoogleSignInClient signInClient = appComponent.googleSignInClient();
                    return (T) new AuthRepo(auth, signInClient);
                }
                
                case 2: {
                    // The cached LocalStore. The repository wrapping it is new, but the store
                    // beneath is the one every other consumer uses.
                    LocalStore store = appComponent.storeProvider.get();
                    LocalStoreRepository storeRepository = new LocalStoreRepository(store);
                    AnalyticsTracker tracker = appComponent.analyticsTrackerProvider.get();
                    return (T) new OfferWallOpener(storeRepository, tracker);
                }
                
                case 3:
                // Built over the application Context, not an activity, so the store does not hold
                // a screen for the component's lifetime.
                return (T) new LocalStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
                
                case 4:
                return (T) new AnalyticsTracker(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
                
                case 5:
                return (T) new AppDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
                
                case 6:
                // Built independently of the Context and of other providers, so its place in the
                // creation order does not matter.
                return (T) new DeepLinkNavigator(new DefaultAction(6));
                
                // Reached only if an id is added in initialize() without a matching case.
                default: throw new AssertionError(id);
            }
        }
    }
    
    /**
     * Per-ViewModel graph. The providers here are not wrapped in DoubleCheck, so every get()
     * builds a new ViewModel and new helper objects. Only the DoubleCheck-backed providers of
     * AppComponent are shared.
     */
    public static final class ViewModelCImpl extends ViewModelComponent {
        /**
         * Alias of this, passed to each ViewModel SwitchingProvider so branches can call the
         * create helper methods.
         */
        public final ViewModelCImpl self = this;
        
        /**
         * Root component, the source of every cached service a ViewModel receives.
         */
        public final AppComponent appComponent;
        
        /**
         * Retained-scope parent this component was built under.
         */
        public final ActivityRetainedCImpl activityRetainedImpl;
        
        /**
         * Each of the sixteen providers declared here builds a new ViewModel per get(). The field
         * names pair with the ids assigned in initialize().
         */
        public Provider<BuyProductViewModel> buyProductProvider;
        
        public Provider<DailyBonusViewModel> dailyBonusProvider;
        
        public Provider<EnterCodeViewModel> enterCodeProvider;
        
        public Provider<LoginViewModel> loginProvider;
        
        public Provider<MainContainerActivityViewModel> mainContainerActivityProvider;
        
        public Provider<MainContainerFragmentViewModel> mainContainerFragmentProvider;
        
        public Provider<MainFeatureViewModel> mainFeatureProvider;
        
        public Provider<CalroVikViewModel> calroVikProvider;
        
        public Provider<ProductsViewModel> productsProvider;
        
        public Provider<ProfileViewModel> profileProvider;
        
        public Provider<PurchasesViewModel> purchasesProvider;
        
        public Provider<RateUsViewModel> rateUsProvider;
        
        public Provider<RefCodeViewModel> refCodeProvider;
        
        public Provider<WithdrawFormContainerViewModel> withdrawFormContainerProvider;
        
        public Provider<WithdrawStep2ViewModel> withdrawStep2Provider;
        
        public Provider<WithdrawStep3ViewModel> withdrawStep3Provider;
        
        /**
         * Called from ViewModelComponentBuilder.build(), which passes the handle it was given.
         */
        public ViewModelCImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedImpl, SavedStateHandle savedStateHandleParam) {
            
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            
            // The providers must exist before viewModelProviders() runs, because that method reads
            // all sixteen fields.
            initialize();
            
        }
        
        @SuppressWarnings("unchecked")
        private void initialize() {
            // Ids 0 to 15 follow the same order as the keys in viewModelProviders() and in the
            // activity's key array, so entry n in each list names the same ViewModel.
            this.buyProductProvider = new SwitchingProvider<BuyProductViewModel>(appComponent, activityRetainedImpl, self, 0);
            this.dailyBonusProvider = new SwitchingProvider<DailyBonusViewModel>(appComponent, activityRetainedImpl, self, 1);
            this.enterCodeProvider = new SwitchingProvider<EnterCodeViewModel>(appComponent, activityRetainedImpl, self, 2);
            this.loginProvider = new SwitchingProvider<LoginViewModel>(appComponent, activityRetainedImpl, self, 3);
            this.mainContainerActivityProvider = new SwitchingProvider<MainContainerActivityViewModel>(appComponent, activityRetainedImpl, self, 4);
            this.mainContainerFragmentProvider = new SwitchingProvider<MainContainerFragmentViewModel>(appComponent, activityRetainedImpl, self, 5);
            this.mainFeatureProvider = new SwitchingProvider<MainFeatureViewModel>(appComponent, activityRetainedImpl, self, 6);
            this.calroVikProvider = new SwitchingProvider<CalroVikViewModel>(appComponent, activityRetainedImpl, self, 7);
            this.productsProvider = new SwitchingProvider<ProductsViewModel>(appComponent, activityRetainedImpl, self, 8);
            this.profileProvider = new SwitchingProvider<ProfileViewModel>(appComponent, activityRetainedImpl, self, 9);
            this.purchasesProvider = new SwitchingProvider<PurchasesViewModel>(appComponent, activityRetainedImpl, self, 10);
            this.rateUsProvider = new SwitchingProvider<RateUsViewModel>(appComponent, activityRetainedImpl, self, 11);
            this.refCodeProvider = new SwitchingProvider<RefCodeViewModel>(appComponent, activityRetainedImpl, self, 12);
            this.withdrawFormContainerProvider = new SwitchingProvider<WithdrawFormContainerViewModel>(appComponent, activityRetainedImpl, self, 13);
            this.withdrawStep2Provider = new SwitchingProvider<WithdrawStep2ViewModel>(appComponent, activityRetainedImpl, self, 14);
            this.withdrawStep3Provider = new SwitchingProvider<WithdrawStep3ViewModel>(appComponent, activityRetainedImpl, self, 15);
        }
        
        @SuppressWarnings("unchecked")
        @Override
        public Map<String, Provider<ViewModel>> viewModelProviders() {
            // The expected size of 16 matches the number of entries added below. Adding a
            // ViewModel means raising it here and in viewModelFactoryBuilder().
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(16);
            // Keys are fully qualified class names. Each must equal, character for character, the
            // matching string in ActivityCImpl.viewModelFactoryBuilder().
            builder.put("com.dorvotia.features.products.BuyProductViewModel", buyProductProvider);
            builder.put("com.dorvotia.features.dailybonus.DailyBonusViewModel", dailyBonusProvider);
            builder.put("com.dorvotia.features.enter_code.state.EnterCodeViewModel", enterCodeProvider);
            builder.put("com.dorvotia.features.auth.LoginViewModel", loginProvider);
            builder.put("com.dorvotia.features.main_container_activity.presentation.MainContainerActivityViewModel", mainContainerActivityProvider);
            builder.put("com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel", mainContainerFragmentProvider);
            builder.put("com.dorvotia.features.main_feature.presentation.MainFeatureViewModel", mainFeatureProvider);
            builder.put("com.dorvotia.features.offer_walls.presentation.CalroVikViewModel", calroVikProvider);
            builder.put("com.dorvotia.features.payouts.presentation.ProductsViewModel", productsProvider);
            builder.put("com.dorvotia.features.profile.presentation.ProfileViewModel", profileProvider);
            builder.put("com.dorvotia.features.purchases.PurchasesViewModel", purchasesProvider);
            builder.put("com.dorvotia.features.rate_us.presentation.RateUsViewModel", rateUsProvider);
            builder.put("com.dorvotia.features.ref_code.presentation.RefCodeViewModel", refCodeProvider);
            builder.put("com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel", withdrawFormContainerProvider);
            builder.put("com.dorvotia.features.purchases.withdraw.steps.step_2.presentation.WithdrawStep2ViewModel", withdrawStep2Provider);
            builder.put("com.dorvotia.features.purchases.withdraw.steps.step_3.presentation.WithdrawStep3ViewModel", withdrawStep3Provider);
            // buildOrThrow() throws IllegalArgumentException when two puts share a key, so a
            // duplicated name fails here rather than silently replacing a provider.
            return builder.buildOrThrow();
        }
        
        /**
         * Builds a fresh client, mapper and RemoteApi on each call. Two ViewModels using this do
         * not share a RemoteApi.
         */
        public final ApiClientWrapper createRemoteRepository() {
            // Called by the main-container-fragment, main-feature and CalroVik branches, so each
            // of those ViewModels owns its own RemoteApi.
            FirebaseFunctions client = FirebaseClientModule.provideClient();
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            // A null mapper throws NullPointerException with this message before RemoteApi is
            // constructed.
            Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
            RemoteApi remoteApi = new RemoteApi(client, mapper);
            return new ApiClientWrapper(remoteApi);
        }
        
        /**
         * Same wiring as createRemoteRepository(), wrapped in RemoteService instead of
         * ApiClientWrapper.
         */
        public final RemoteService createRemoteService() {
            // Used by the enter-code and ref-code branches. Each gets its own RemoteService and
            // RemoteApi.
            FirebaseFunctions client = FirebaseClientModule.provideClient();
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
            RemoteApi remoteApi = new RemoteApi(client, mapper);
            return new RemoteService(remoteApi);
        }
        
        /**
         * Wraps the component-wide FirebaseApi, so every product repository talks to the same
         * instance.
         */
        public final CallbackWrapper createProductRepository() {
            // On the first call in this component it triggers FirebaseApi, and through it
            // AuthRepo. The CallbackWrapper itself is new on every call.
            return new CallbackWrapper(appComponent.firebaseApiProvider.get());
        }
        
        public final ContextStringProvider createContextStringProvider() {
            // Uses the application Context, so strings resolve against app resources and no
            // activity reference is kept.
            return new ContextStringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
        }
        
        public final DataSourceHelper createDataSourceHelper() {
            // Each call returns a new helper over the two cached stores. No two calls return the
            // same DataSourceHelper, though all of them share the FirebaseApi and AppDataStore
            // they wrap.
            return new DataSourceHelper(appComponent.firebaseApiProvider.get(), appComponent.appDataStoreProvider.get());
        }
        
        /**
         * Resolves a ViewModel by id. The appComponent and activityRetainedImpl arguments are not
         * stored. App-level objects are reached through viewModelCImpl.appComponent instead.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * Enclosing ViewModel component. All shared objects and helper factories are reached
             * through it.
             */
            public final ViewModelCImpl viewModelCImpl;
            
            /**
             * Picks which ViewModel get() builds. It must fall in 0 to 15.
             */
            public final int id;
            
            public SwitchingProvider(AppComponent appComponent,
                    ActivityRetainedCImpl activityRetainedImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }
            
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Local copy of the root component, read by the branches below.
                AppComponent appComponent = viewModelCImpl.appComponent;
                // Each branch returns a newly constructed ViewModel, and wrappers such as
                // FirebaseRepository, AnalyticsHolder and LocalStoreRepository are created per
                // call. Shared objects come only from appComponent's cached providers.
                switch (id) {
                    case 0: // com.dorvotia.features.products.BuyProductViewModel
                    // Shares the cached FirebaseApi through a new CallbackWrapper.
                    return (T) new BuyProductViewModel(viewModelCImpl.createProductRepository());
                    
                    case 1: // com.dorvotia.features.dailybonus.DailyBonusViewModel
                    // A FirebaseRepository over the shared FirebaseApi.
                    return (T) new DailyBonusViewModel(new FirebaseRepository(appComponent.firebaseApiProvider.get()));
                    
                    case 2: // com.dorvotia.features.enter_code.state.EnterCodeViewModel
                    // Gets a DataSourceHelper and a RemoteService, both built fresh for this
                    // ViewModel.
                    return (T) new EnterCodeViewModel(viewModelCImpl.createDataSourceHelper(), viewModelCImpl.createRemoteService());
                    
                    case 3: // com.dorvotia.features.auth.LoginViewModel
                    // AuthRepo is cached but the sign-in client is new, so this ViewModel and
                    // AuthRepo hold two separate GoogleSignInClient objects.
                    return (T) new LoginViewModel(appComponent.authProvider.get(), appComponent.googleSignInClient(), appComponent.analyticsTrackerProvider.get());
                    
                    case 4: // com.dorvotia.features.main_container_activity.presentation.MainContainerActivityViewModel
                    // The Application must be non-null. Otherwise this throws a
                    // NullPointerException with the @Provides message before the ViewModel exists.
                    return (T) new MainContainerActivityViewModel(appComponent.authProvider.get(), appComponent.appDataStoreProvider.get(), viewModelCImpl.createDataSourceHelper(), appComponent.analyticsTrackerProvider.get(), Objects.requireNonNull(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), "Cannot return null from a non-@Nullable @Provides method"), appComponent.deepLinkNavigatorProvider.get());
                    
                    case 5: // com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel
                    // Mixes shared objects (AuthRepo, DeepLinkNavigator, OfferWallOpener,
                    // AppDataStore, and the FirebaseApi under the repository) with objects made
                    // for this instance (DefaultState, DataSourceHelper, the remote repository).
                    return (T) new MainContainerFragmentViewModel(new DefaultState(), appComponent.authProvider.get(), viewModelCImpl.createDataSourceHelper(), appComponent.deepLinkNavigatorProvider.get(), appComponent.offerWallOpenerProvider.get(), new FirebaseRepository(appComponent.firebaseApiProvider.get()), viewModelCImpl.createRemoteRepository(), appComponent.appDataStoreProvider.get());
                    
                    case 6: { // com.dorvotia.features.main_feature.presentation.MainFeatureViewModel
                        // Four separate ContextStringProvider objects are created for this one
                        // interactor, each from its own createContextStringProvider() call.
                        MainFeatureInteractor interactor = new MainFeatureInteractor(new DailyBonusFormatter(viewModelCImpl.createContextStringProvider()), new RateSettings(new ApiClientWrapper(new SurveyCardHelper(new AyetOfferCardHelper(viewModelCImpl.createContextStringProvider()), viewModelCImpl.createContextStringProvider())), new Interactor(new UseCaseHolder(new AyetOfferCardHelper(viewModelCImpl.createContextStringProvider())))), new MainThreadScope());
                        // A new FirebaseRepository over the cached FirebaseApi.
                        FirebaseRepository firebaseRepository = new FirebaseRepository(appComponent.firebaseApiProvider.get());
                        // The offerwall API client is built anew each time this ViewModel is
                        // created. Nothing caches it between instances.
                        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
                        // The base URL is a setting (runs and tests point it at the loopback stand-in).
                        retrofitBuilder.baseUrl(System.getProperty("dorvotia.ayet.baseUrl", "https://www.ayetstudios.com/"));
                        // Serializer settings shared from NetworkModule, reused rather than
                        // rebuilt for each ViewModel.
                        kotlinx.serialization.json.Json json = NetworkModule.json;
                        okhttp3.MediaType contentType = NetworkModule.contentType;
                        // Responses are decoded with NetworkModule's shared json setup and content
                        // type.
                        retrofitBuilder.addConverterFactory(retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(json, contentType));
                        // Retrofit's build() throws if no base URL was set, and baseUrl() rejects
                        // a URL whose path lacks a trailing slash. An override of the system
                        // property must therefore keep that slash. create() returns a proxy that
                        // implements OfferwallApi.
                        OfferwallApi offerwallApi = retrofitBuilder.build().create(OfferwallApi.class);
                        // AnalyticsTracker reaches this ViewModel twice: wrapped in an
                        // AnalyticsHolder built with 0, and on its own. Both are the same cached
                        // instance.
                        return (T) new MainFeatureViewModel(interactor, firebaseRepository, offerwallApi, appComponent.authProvider.get(), viewModelCImpl.createRemoteRepository(), appComponent.appDataStoreProvider.get(), new AnalyticsHolder(appComponent.analyticsTrackerProvider.get(), 0), new LocalStoreRepository(appComponent.storeProvider.get()), appComponent.analyticsTrackerProvider.get());
                    }
                    
                    case 7: // com.dorvotia.features.offer_walls.presentation.CalroVikViewModel
                    // Two new ContextStringProvider objects are built for this ViewModel, while
                    // the OfferWallOpener is the shared one.
                    return (T) new CalroVikViewModel(new FirebaseRepository(appComponent.firebaseApiProvider.get()), appComponent.offerWallOpenerProvider.get(), new CalroVikUseCase(new CalroVikInteractor(new ApiClientWrapper(viewModelCImpl.createContextStringProvider()), new Interactor(viewModelCImpl.createContextStringProvider()))), new Mappers.OfferWallMapper(), viewModelCImpl.createRemoteRepository());
                    
                    case 8: // com.dorvotia.features.payouts.presentation.ProductsViewModel
                    // ProductsMapper is built over a new DefaultProvider for each ViewModel.
                    // Products and the other data come through the shared FirebaseApi and
                    // AuthRepo.
                    return (T) new ProductsViewModel(viewModelCImpl.createProductRepository(), appComponent.authProvider.get(), viewModelCImpl.createDataSourceHelper(), appComponent.analyticsTrackerProvider.get(), new UseCaseHolder(new ProductsMapper(new DefaultProvider())));
                    
                    case 9: // com.dorvotia.features.profile.presentation.ProfileViewModel
                    // The AnalyticsHolder here is built with 1. The main-feature and rate-us
                    // branches pass 0 and 2 around the same tracker.
                    return (T) new ProfileViewModel(new ParcelReader(viewModelCImpl.createContextStringProvider()), viewModelCImpl.createDataSourceHelper(), appComponent.authProvider.get(), new AnalyticsHolder(appComponent.analyticsTrackerProvider.get(), 1));
                    
                    case 10: // com.dorvotia.features.purchases.PurchasesViewModel
                    // Same dependency as id 0: a new CallbackWrapper over the shared FirebaseApi.
                    return (T) new PurchasesViewModel(viewModelCImpl.createProductRepository());
                    
                    case 11: // com.dorvotia.features.rate_us.presentation.RateUsViewModel
                    // Reads only the cached tracker from appComponent. DefaultFactory is new per
                    // ViewModel.
                    return (T) new RateUsViewModel(new AnalyticsHolder(appComponent.analyticsTrackerProvider.get(), 2), new DefaultFactory());
                    
                    case 12: // com.dorvotia.features.ref_code.presentation.RefCodeViewModel
                    // Same dependencies as id 2, each built fresh.
                    return (T) new RefCodeViewModel(viewModelCImpl.createDataSourceHelper(), viewModelCImpl.createRemoteService());
                    
                    case 13: // com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel
                    // Needs nothing from appComponent. Each ViewModel gets a new DefaultAction
                    // built with 7.
                    return (T) new WithdrawFormContainerViewModel(new DefaultAction(7));
                    
                    case 14: // com.dorvotia.features.purchases.withdraw.steps.step_2.presentation.WithdrawStep2ViewModel
                    // Needs nothing from appComponent. Each ViewModel gets its own
                    // MainThreadScope.
                    return (T) new WithdrawStep2ViewModel(new MainThreadScope());
                    
                    case 15: // com.dorvotia.features.purchases.withdraw.steps.step_3.presentation.WithdrawStep3ViewModel
                    // Needs nothing from appComponent.
                    return (T) new WithdrawStep3ViewModel(new DefaultProvider());
                    
                    // Reached only by an id with no matching case. Ids 0 to 15 are the ones
                    // registered in initialize().
                    default: throw new AssertionError(id);
                }
            }
        }
    }
    
    /**
     * Holds state that lives across activity recreation. Activity components built from it share
     * this instance.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
        /**
         * Alias of this, passed to the lifecycle provider and to activity builders.
         */
        public final ActivityRetainedCImpl self = this;
        
        /**
         * Root component, handed on to each activity component this scope creates.
         */
        public final AppComponent appComponent;
        
        /**
         * Declared with the raw Provider type, so activityRetainedLifecycle() casts the result of
         * get().
         */
        public Provider activityRetainedLifecycleProvider;
        
        public ActivityRetainedCImpl(AppComponent appComponent) {
            
            this.appComponent = appComponent;
            
            // The provider must be set before activityRetainedLifecycle() is first called.
            initialize();
            
        }
        
        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck makes activityRetainedLifecycle() return the same object on every call
            // for this retained component.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedProvider<Object>(appComponent, self, 0));
        }
        
        @Override
        public ActivityRetainedLifecycle activityRetainedLifecycle() {
            // The first call creates the lifecycle object through the factory, and later calls
            // return the cached one.
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }
        
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityBuilder() {
            // Each call gives a new builder tied to this retained component. Activities recreated
            // under the same retained component therefore see the same lifecycle object.
            return new ActivityComponentBuilder(appComponent, self);
        }
        
        /**
         * The constructor arguments are ignored, and get() always yields a new lifecycle object.
         * Reuse comes only from the DoubleCheck wrapper above.
         */
        public static final class ActivityRetainedProvider<T> implements Provider<T> {
            public ActivityRetainedProvider(AppComponent appComponent,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {}
            
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Delegates to the lifecycle factory's newInstance().
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }
    
    /**
     * Per-activity component. It keeps references to the root and retained components and builds
     * fragment builders and the ViewModel factory from them.
     */
    public static final class ActivityCImpl extends ActivityComponent {
        public final ActivityCImpl self = this;
        
        public final AppComponent appComponent;
        
        public final ActivityRetainedCImpl activityRetainedImpl;
        
        public ActivityCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedImpl,
                Activity activity) {
            
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            
        }
        
        /**
         * SimpleWebViewActivity receives no fields.
         */
        @Override
        public void injectSimpleWebViewActivity(SimpleWebViewActivity simpleWebViewActivity) {
        }
        
        @Override
        public void injectMainContainerActivity(MainContainerActivity mainContainerActivity) {
            // The observer set holds the component-wide OfferWallOpener, so the activity observes
            // the same instance that ViewModels receive through offerWallOpenerProvider.
            mainContainerActivity.attachListeners = ImmutableSet.of(appComponent.offerWallOpenerProvider.get());
        }
        
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentBuilder() {
            // Fragments get a builder carrying this activity component, so fragment ViewModel
            // lookups resolve through it.
            return new FragmentComponentBuilder(appComponent, activityRetainedImpl, self);
        }
        
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilder() {
            // The factory needs the Application itself, not just a Context, so it is taken from
            // the same module.
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
            // A null Application throws NullPointerException with this message and no factory is
            // built.
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // These ten names fill slots 6 to 15 of the key array, after the six written directly
            // below.
            String[] remainingKeys = {"com.dorvotia.features.main_feature.presentation.MainFeatureViewModel",
                    "com.dorvotia.features.offer_walls.presentation.CalroVikViewModel",
                    "com.dorvotia.features.payouts.presentation.ProductsViewModel",
                    "com.dorvotia.features.profile.presentation.ProfileViewModel",
                    "com.dorvotia.features.purchases.PurchasesViewModel",
                    "com.dorvotia.features.rate_us.presentation.RateUsViewModel",
                    "com.dorvotia.features.ref_code.presentation.RefCodeViewModel",
                    "com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel",
                    "com.dorvotia.features.purchases.withdraw.steps.step_2.presentation.WithdrawStep2ViewModel",
                    "com.dorvotia.features.purchases.withdraw.steps.step_3.presentation.WithdrawStep3ViewModel"};
            // Sixteen slots: six literal keys, then ten copied from remainingKeys.
            String[] keys = new String[16];
            keys[0] = "com.dorvotia.features.products.BuyProductViewModel";
            keys[1] = "com.dorvotia.features.dailybonus.DailyBonusViewModel";
            keys[2] = "com.dorvotia.features.enter_code.state.EnterCodeViewModel";
            keys[3] = "com.dorvotia.features.auth.LoginViewModel";
            keys[4] = "com.dorvotia.features.main_container_activity.presentation.MainContainerActivityViewModel";
            keys[5] = "com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel";
            // Copies ten keys starting at slot 6, giving 6 + 10 = 16. If remainingKeys ever has a
            // different length from the copy count, arraycopy throws an IndexOutOfBoundsException.
            System.arraycopy(remainingKeys, 0, keys, 6, 10);
            // The key set must hold the same 16 names as viewModelProviders(), in the size given
            // here.
            ImmutableSet<String> viewModelKeys = ImmutableSet.copyOf(keys);
            // Captures the root and retained components. Each ViewModel the factory creates later
            // builds its own ViewModelCImpl through it.
            ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(appComponent, activityRetainedImpl);
            // Combines the Application, the key set and the component builder into the factory
            // this activity uses.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelComponentBuilder);
        }
    }
    
    /**
     * Per-fragment injector. Most inject methods assign nothing, and the ones that do take shared
     * objects from AppComponent or the owning activity.
     */
    public static final class FragmentCImpl extends FragmentComponent {
        /**
         * Root component, read by the fragment injectors for shared trackers and stores.
         */
        public final AppComponent appComponent;
        
        /**
         * Owning activity's component, used for WithdrawStep5Fragment's provider and for the
         * ViewModel factory.
         */
        public final ActivityCImpl activityImpl;
        
        /**
         * Built by FragmentComponentBuilder.build() for one fragment.
         */
        public FragmentCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedImpl,
                ActivityCImpl activityImpl, Fragment fragment) {
            
            this.appComponent = appComponent;
            this.activityImpl = activityImpl;
            
        }
        
        /**
         * WithdrawStep3Fragment receives no fields.
         */
        @Override
        public void injectWithdrawStep3Fragment(WithdrawStep3Fragment withdrawStep3Fragment) {
        }
        
        @Override
        public void injectWithdrawStep5Fragment(WithdrawStep5Fragment withdrawStep5Fragment) {
            // The factory is tied to the owning activity's component, not to this fragment.
            withdrawStep5Fragment.componentProvider = new ActivityComponentProvider(activityImpl);
        }
        
        @Override
        public void injectProductsFragment(ProductsFragment productsFragment) {
            AnalyticsTracker analyticsTracker = appComponent.analyticsTrackerProvider.get();
        }
        
        @Override
        public void injectRefCodeFragment(RefCodeFragment refCodeFragment) {
            // Receives the component-wide AnalyticsTracker instance from analyticsTrackerProvider.
            refCodeFragment.analyticsTracker = appComponent.analyticsTrackerProvider.get();
        }
        
        @Override
        public void injectEnterCodeFragment(EnterCodeFragment enterCodeFragment) {
        }
        
        @Override
        public void injectWithdrawStep2Fragment(WithdrawStep2Fragment withdrawStep2Fragment) {
        }
        
        @Override
        public void injectProfileFragment(ProfileFragment profileFragment) {
        }
        
        @Override
        public void injectWithdrawFormContainerFragment(WithdrawFormContainerFragment withdrawFormContainerFragment) {
            // A new NextFragmentProviders is created per injection, so container fragments do not
            // share one.
            withdrawFormContainerFragment.nextFragmentProvider = new NextFragmentProviders();
        }
        
        @Override
        public void injectMainFeatureFragment(MainFeatureFragment mainFeatureFragment) {
        }
        
        @Override
        public void injectBuyProductDialog(BuyProductDialog buyProductDialog) {
        }
        
        @Override
        public void injectRateUsDialog(RateUsDialog rateUsDialog) {
        }
        
        @Override
        public void injectCalroVikFragment(CalroVikFragment calroVikFragment) {
        }
        
        @Override
        public void injectGiftCodeDialogFragment(GiftCodeDialogFragment giftCodeDialogFragment) {
            // GiftCodeDialogFragment gets the same cached AnalyticsTracker as RefCodeFragment and
            // the ViewModels.
            giftCodeDialogFragment.analyticsTracker = appComponent.analyticsTrackerProvider.get();
        }
        
        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
        }
        
        @Override
        public void injectVpnWarningDialog(VpnWarningDialog vpnWarningDialog) {
            // Receives the single AppDataStore held by appDataStoreProvider.
            vpnWarningDialog.appDataStore = appComponent.appDataStoreProvider.get();
            AnalyticsTracker analyticsTracker = appComponent.analyticsTrackerProvider.get();
        }
        
        @Override
        public void injectDailyBonusFragment(DailyBonusFragment dailyBonusFragment) {
        }
        
        @Override
        public void injectPurchasesFragment(PurchasesFragment purchasesFragment) {
        }
        
        @Override
        public void injectMainContainerFragment(MainContainerFragment mainContainerFragment) {
        }
        
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory viewModelFactoryBuilderFragment() {
            // Delegates to the owning activity, so a fragment's ViewModels resolve against the
            // same 16 keys and the same retained component. Each call builds a new factory,
            // because the activity method constructs one per call.
            return activityImpl.viewModelFactoryBuilder();
        }
    }
    
    /**
     * Carries the parent components that a new ViewModel component needs.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        /**
         * Set by savedStateHandle() before build(). build() passes whatever is held, which is null
         * if the setter was never called.
         */
        public SavedStateHandle savedStateHandle;
        
        public final AppComponent appComponent;
        
        public final ActivityRetainedCImpl activityRetainedImpl;
        
        public ViewModelComponentBuilder(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }
        
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Returns this so the setter and build() can be chained.
            savedStateHandle = handle;
            return this;
        }
        
        @Override
        public ViewModelCImpl build() {
            // Each build() yields a new ViewModelCImpl, so its providers and helpers are not
            // shared with ViewModels built by another call.
            return new ViewModelCImpl(appComponent, activityRetainedImpl, savedStateHandle);
        }
    }
    
    /**
     * Builder for the service scope. It holds only the root component.
     */
    public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        public final AppComponent appComponent;
        
        public ServiceComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        
        @Override
        public ServiceComponentBuilder service(Service service) {
            // Returns this without storing the service.
            return this;
        }
        
        // No service of this app is a Hilt entry point, so the component is empty.
        @Override
        public ServiceComponent build() {
            return new ServiceComponent() {};
        }
    }
    
    /**
     * Carries the app and retained components that an activity component is built from.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * Set by activity() before build() and passed to ActivityCImpl as given.
         */
        public Activity activity;
        
        public final AppComponent appComponent;
        
        public final ActivityRetainedCImpl activityRetainedImpl;
        
        public ActivityComponentBuilder(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }
        
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // Returns this so the setter and build() can be chained.
            this.activity = activity;
            return this;
        }
        
        @Override
        public ActivityCImpl build() {
            // A new activity component per build, sharing the retained component passed in.
            return new ActivityCImpl(appComponent, activityRetainedImpl, activity);
        }
    }
    
    /**
     * Carries the app, retained and activity components that a fragment component is built from.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        /**
         * Set by fragment() before build() and passed to FragmentCImpl as given.
         */
        public Fragment fragment;
        
        public final AppComponent appComponent;
        
        public final ActivityRetainedCImpl activityRetainedImpl;
        
        public final ActivityCImpl activityImpl;
        
        public FragmentComponentBuilder(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityImpl;
        }
        
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // Returns this so the setter and build() can be chained.
            this.fragment = fragment;
            return this;
        }
        
        @Override
        public FragmentCImpl build() {
            // A new fragment component per build, tied to the activity component this builder was
            // created with.
            return new FragmentCImpl(appComponent, activityRetainedImpl, activityImpl, fragment);
        }
    }
}
