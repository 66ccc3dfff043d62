/*
 * Pairs a RegistryOwner with a new SavedStateRegistry and drives its restore and save.
 * performRestore must run while the owner's lifecycle is still INITIALIZED; it adds a Recreator
 * observer and passes the bundle to the registry, while performSave writes the registry's state
 * into the outgoing bundle.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateRegistryController {

    public final RegistryOwner owner;
    // 关联的SavedStateRegistry
    public final SavedStateRegistry savedStateRegistry;

    // 创建SavedStateRegistryController
    public SavedStateRegistryController(RegistryOwner owner) {
        this.owner = owner;

        savedStateRegistry = new SavedStateRegistry();
    }

    public static SavedStateRegistryController create(RegistryOwner owner) {
        return new SavedStateRegistryController(owner);
    }

    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    // 从savedState中恢复
    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Any later state throws, so restore has to happen during the owner's creation, before its
        // lifecycle moves on.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(owner));
        savedStateRegistry.performRestore(lifecycle, savedState);
    }

    // 调用生命周期时，注意保存
    public void performSave(Bundle outBundle) {
        savedStateRegistry.performSave(outBundle);
    }
}
