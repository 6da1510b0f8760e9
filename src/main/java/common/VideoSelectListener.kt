package common

import app.database.VideoListAdapterCallback

/** The video list's row callback, as the main screen names it. */
typealias VideoSelectListener = VideoListAdapterCallback
