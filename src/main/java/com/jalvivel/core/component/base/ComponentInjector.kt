package com.jalvivel.core.component.base

import android.content.Context
import android.os.Bundle
import com.jalvivel.core.component.annotation.Inject

/**
 * Fills the [Inject] fields of a screen: each field's type, a [ComponentModule] with a (Context)
 * or a no-argument constructor, is created and reads its content from the screen's intent extras
 * or arguments.
 */
object ComponentInjector {

    @JvmStatic
    fun inject(target: Any, context: Context, content: Bundle?) {
        val bundle = content ?: Bundle()
        var type: Class<*>? = target.javaClass
        // Fields are looked up in the target's own classes, up to the Android ones.
        while (type != null && !type.name.startsWith("android.") && !type.name.startsWith("androidx.")) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java)) continue
                val module = instantiate(field.type, context)
                module.readContent(context, bundle)
                field.isAccessible = true
                field.set(target, module)
            }
            type = type.superclass
        }
    }

    private fun instantiate(type: Class<*>, context: Context): ComponentModule {
        require(ComponentModule::class.java.isAssignableFrom(type)) { "$type is not a ComponentModule" }
        val module = try {
            type.getConstructor(Context::class.java).newInstance(context)
        } catch (e: NoSuchMethodException) {
            type.getConstructor().newInstance()
        }
        return module as ComponentModule
    }
}
