/*
 * Provides shared setup for activities that pair a data-binding layout with a ViewModel, plus
 * in-app update handling through the Play Core update manager. onCreate runs a fixed sequence:
 * setupBinding inflates the subclass layout and binds a new ViewModel, the subclass's initViews
 * and observeViewModel run next, and then initUpdates creates the update manager and fetches
 * update info. Only a DashboardActivity registers the install-state listener and asks for an
 * immediate update. Install-state callbacks report progress with toasts and, once the download is
 * done, offer a restart action that completes the update.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerImpl;
import com.google.android.play.core.appupdate.AppUpdateService;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.listener.StateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.pridefen.xapp.R;
import com.pridefen.xapp.ui.activity.DashboardActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses supply the layout id, the binding variable id and the ViewModel factory; V is the
 * ViewModel type and T the generated binding type.
 */
public abstract class BaseActivity<V extends ViewModel, T extends ViewDataBinding> extends AppCompatActivity implements StateUpdatedListener<InstallState> {
    public AppUpdateManager appUpdateManager;
    public Task<AppUpdateInfo> appUpdateTask;
    public InstallStateUpdatedListener installStateListener;
    /**
     * Request code handed to startIntentSenderForResult when UpdateInfoListener launches the
     * update flow; the constructor fixes it at 3005.
     */
    public final int requestCode;
    public V viewModel;
    public T binding;

    public BaseActivity() {
        requestCode = 3005;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters, because initViews and observeViewModel can rely on the binding and
        // viewModel that setupBinding sets. Any exception from these four steps is swallowed, so a
        // failure skips the steps after it and the activity carries on without them.
        try {
            setupBinding();
            initViews();
            observeViewModel();
            initUpdates();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Creates the ViewModel here only if onCreate did not manage to, for instance because
            // createViewModel threw; an existing instance is kept.
            if (this.viewModel == null) {
                this.viewModel = createViewModel();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final AppUpdateManager getUpdateManager() {
        return this.appUpdateManager;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public abstract V createViewModel();

    public abstract void initViews();

    public abstract void observeViewModel();

    /**
     * Override this to set your content layout
     *
     * @return the layout to be used
     */
    public abstract int getLayoutId();

    /**
     * @return the id to be used in binding
     */
    public abstract int getBindingVariableId();

    /**
     * Inflates the layout with setContentView and then binds the views already added under
     * android.R.id.content, starting at child 0, to the generated binding.
     */
    public final void setupBinding() {
        try {
            int layoutId = getLayoutId();
            DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
            setContentView(layoutId);
            T viewDataBinding = DataBindingUtil.bindToAddedViews(bindingComponent, ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)), 0, layoutId);
            Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…View(this, getLayoutId())");
            this.binding = viewDataBinding;
            // A ViewModel that is already set is reused instead of being replaced.
            if (this.viewModel == null) {
                V createViewModel = this.createViewModel();
                this.viewModel = createViewModel;
            }

            if (this.binding != null) {
                int id = this.getBindingVariableId();
                V viewModel = this.viewModel;
                if (viewModel != null) {
                    // setVariable binds the ViewModel under the subclass's variable id, and
                    // executePendingBindings applies it at once, so the views show data before
                    // initViews runs.
                    this.binding.setVariable(id, viewModel);
                    if (this.binding != null) {
                        this.binding.executePendingBindings();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            }
        } catch (Exception e) {

        }
    }

    public final void initUpdates() {
        try {
            // The manager and its service are both built from the application context.
            this.appUpdateManager = new AppUpdateManagerImpl(new AppUpdateService(this.getApplicationContext()), getApplicationContext());
            // This listener drives the visible feedback. Status 11 shows a toast and an indefinite
            // snackbar whose restart action calls completeUpdate, while statuses 4 and 2 only show
            // toasts.
            this.installStateListener = new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    int status = state.installStatus();
                    if (status == 11) {
                        showToast("Downloaded...............");

                        View.OnClickListener onClickListener = new RestartClickListener(BaseActivity.this);
                        // The snackbar is anchored to the view with id R.id.cLyt, so the layout
                        // must contain that id for the restart prompt to appear.
                        final Snackbar snackbar = Snackbar.make(BaseActivity.this.findViewById(R.id.cLyt), R.string.latestDownloaded, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(snackbar.getContext().getText(R.string.restartApp), onClickListener);
                        snackbar.show();
                    } else if (status == 4) {
                        showToast("Latest Installed ......");
                    } else if (status == 2) {
                        showToast("DOWNLOADING  ......");
                    }
                }
            };
            AppUpdateManager updateManager = this.appUpdateManager;
            if (updateManager != null) {
                // Every activity starts the update-info request, but only the dashboard path below
                // attaches a success listener to it.
                Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
                this.appUpdateTask = updateInfoTask;
            }
            // Only the dashboard listens for install states and requests updates
            if (!(this instanceof DashboardActivity)) {
                return;
            }
            updateManager = this.appUpdateManager;
            if (updateManager != null) {
                // Registration uses the anonymous listener above, not this activity's own
                // onStateUpdate.
                updateManager.registerListener(this.installStateListener);
            }

            try {
                Task<AppUpdateInfo> task = this.appUpdateTask;
                if (task == null) {
                    // If the manager was never created the task is null, and the resulting
                    // exception is caught by the inner handler and only printed.
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    // Passing true makes UpdateInfoListener ask for an immediate update (type 1).
                    task.addOnSuccessListener(new UpdateInfoListener(this, true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showUpdateSnackbar() {
        // Restart prompt with fixed English text; its action completes the update through
        // getUpdateManager and does nothing when the manager is null.
        Snackbar snackbar = Snackbar.make(this.findViewById(R.id.cLyt), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppUpdateManager updateManager = BaseActivity.this.getUpdateManager();
                if (updateManager != null) {
                    updateManager.completeUpdate();
                }

            }
        });
        // The action text is recoloured by reaching into the snackbar's first child as a
        // SnackbarContentLayout; a different child type would throw ClassCastException.
        int color = this.getResources().getColor(R.color.white);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
        snackbar.show();
    }

    public final void showSnackbar(String message) {
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        } else {
            try {
                // Window.ID_ANDROID_CONTENT is the window's content frame, so no layout-specific
                // id is needed; if the view is absent, nothing is shown.
                View rootView = this.findViewById(Window.ID_ANDROID_CONTENT);
                if (rootView != null) {
                    Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
    }

    public final void showToast(String str) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "str");
            throw null;
        } else {
            try {
                // An empty string shows nothing.
                if (!TextUtils.isEmpty(str)) {
                    Toast.makeText(this.getApplicationContext(), "" + str, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                Toast.makeText(this.getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state == null) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            throw null;
        } else {
            int status = state.installStatus();
            if (status == 11) {
                this.showToast("Downloaded...............");
                this.showUpdateSnackbar();
            } else if (status == 4) {
                this.showToast("Latest Installed ......");
            }

        }
    }
}
