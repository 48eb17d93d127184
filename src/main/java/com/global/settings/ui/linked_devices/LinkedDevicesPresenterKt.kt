package com.global.settings.ui.linked_devices
