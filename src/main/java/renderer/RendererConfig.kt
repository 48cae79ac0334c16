package renderer

/** A renderer's configuration. */
data class RendererConfig(val tunneling: Boolean)
