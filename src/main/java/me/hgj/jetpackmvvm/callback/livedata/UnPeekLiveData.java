/*
 * Filters out the value LiveData replays to a new observer, so one-off events such as
 * loading-dialog toggles fire only for writes made after registering.
 */
package me.hgj.jetpackmvvm.callback.livedata;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 事件用的 LiveData：新注册的观察者不会收到注册之前发出的值，只收到之后的新值。
 * 写成 Java 类，Kotlin 里仍可用 .value 读写。
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    // 每次 setValue 加一，用来判断某个值是否在观察者注册之后才发出
    private int version = 0;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void observeInFragment(Fragment fragment, Observer<T> observer) {
        observeNew(fragment.getViewLifecycleOwner(), observer);
    }

    public void observeInActivity(AppCompatActivity activity, Observer<T> observer) {
        observeNew(activity, observer);
    }

    private void observeNew(LifecycleOwner owner, Observer<T> observer) {
        // Example: an observer registered at version 3 drops the current value LiveData replays to
        // it; the next setValue makes version 4 and is delivered.
        final int startVersion = version;
        super.observe(owner, value -> {
            if (version > startVersion) {
                observer.onChanged(value);
            }
        });
    }
}
