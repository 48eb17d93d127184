/*
 * Runs content inside Koin, starting a local KoinApplication with the Android context only when no
 * global Koin instance exists, so an already started one is reused.
 */
package com.global.account_access.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools

/**
 * Holds no definitions, so any dependencies come only from an already started Koin instance.
 */
private val previewModule: Module = module { }

@Composable
fun KoinPreview(
    content:@Composable () -> Unit
){
    val koin = KoinPlatformTools.defaultContext().getOrNull()

    if (koin == null){

        val context = LocalContext.current

        KoinApplication(
            application = {
                androidContext(context)
                modules(previewModule)
            }
        ) {

            content()
        }
    }else{

        content()
    }
}
