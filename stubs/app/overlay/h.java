/*
 * Stand-in for AppCompat's AppCompatActivity (compiled name app.overlay.h): MainActivity's base.
 */
package app.overlay;

public class h extends androidx.activity.ComponentActivity {
}
