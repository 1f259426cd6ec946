/*
 * Turns "prefix.type.name" strings into resource ids in two ways. getIdentifier asks
 * Resources.getIdentifier within the app's package. getResource and getResouceArray use reflection
 * on the generated R class: they look for the nested class whose simple name equals the type, then
 * read the public static field whose name matches. When a lookup fails, these methods return 0 or
 * an empty array.
 */
package com.ixnofen.sdk.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceHelper {

	/*资源名格式：前缀.类型.名称*/
	public static int getIdentifier(Context context,String name){
		if(name != null) {
			// With a limit of 3, "R.drawable.icon" splits to ["R", "drawable", "icon"], and the
			// prefix is ignored. "R.id.a.b" keeps "a.b" as the name. A string with fewer than
			// three parts returns 0.
			String[] str = name.split("\\.",3);
			if (str.length == 3) {
				return context.getResources().getIdentifier(str[2], str[1], context.getPackageName());
			}
		}
		return 0;
	}

	public static int[] getResouceArray(Context context,String name) {
		String[] str = name.split("\\.", 3);
		int []typearr = new int[0];
		if (str.length == 3) {
			Object obj = getResourceId(context, str[2], str[1]);
			if (obj != null) {
				// The cast expects an int[] field, such as an R.styleable array. This cast happens
				// outside the try block in getResourceId, so a field of another type throws here.
				typearr = (int[]) obj;
			}
		}
		return typearr;
	}

	/**
	 * @param str  资源名，格式：前缀.类型.名称
	 */
	public static int getResource(Context context, String str) {
		String[] str1 = str.split("\\.", 3);
		int id = 0;
		if (str1.length == 3) {
			Object obj = getResourceId(context, str1[2], str1[1]);
			if (obj != null) {
				// Unboxes the Integer read from a field such as R.drawable.icon.
				id = (Integer) obj;
			}
		}
		return id;
	}

	@SuppressWarnings("rawtypes")
	private static Object getResourceId(Context context, String name, String type) {
		// The R class is looked up by the app's package name, so it must live in that package to
		// be found.
		String className = context.getPackageName() + ".R";
		Class cls;
		try {
			cls = Class.forName(className);
			Class[] childClasses = cls.getClasses();
			for (Class childClaz : childClasses) {
				if (childClaz.getSimpleName().equals(type)) {
					for (Field field : childClaz.getFields()) {
						if (field.getName().equals(name)) {
							return field.get(null);
						}
					}
				}
			}

		} catch (Exception e) {
			// Any reflection failure is printed and turns into a null return, which the callers
			// map to 0 or an empty array.
			e.printStackTrace();

		}
		return null;
	}

    
    
}
