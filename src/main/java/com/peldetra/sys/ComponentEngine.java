/*
 * Lazily created process singleton that keeps one instance per requested class. Each instance is
 * built by reflection on the first request, and the same object is returned afterwards.
 * getComponent is synchronized, so concurrent first calls for a class create only one instance.
 */
package com.peldetra.sys;

import android.util.Log;

import java.util.HashMap;

public class ComponentEngine {	
	private static final String TAG = ComponentEngine.class.getSimpleName();
	
	private HashMap<Class, Object> components;
	
	
	
	public static ComponentEngine getInstance() {
	    if (ComponentEngine.instance == null) {
            synchronized (ComponentEngine.class) {
                if (ComponentEngine.instance == null) {
                    ComponentEngine.instance = new ComponentEngine();
                }
            }

        }
        return instance;
	}
	
	public static ComponentEngine instance;
	
	private ComponentEngine() {
	    this.components = new HashMap<Class, Object>();
	}
	
	public synchronized <T> T getComponent(Class<T> requireType) {
		try {
		    Object oc = this.components.get(requireType);
		    if (oc == null) {
	            Log.v(TAG, String.format("register component: %s", requireType.getName()));
	            // newInstance needs an accessible no-argument constructor. Any failure is rethrown
	            // wrapped in a RuntimeException and nothing is stored, so the next call tries
	            // again.
	            oc = requireType.newInstance();
	            this.components.put(requireType, oc);
		    }
			// The unchecked cast holds because each object is stored under its own class key.
			return (T)oc;
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
}
