// Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation 1.x), which no registry serves. The code
// uses it only as a base Activity and manages its fragments with the support FragmentManager itself.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * Empty here, so back presses get AppCompatActivity's default handling.
 */
public class SupportActivity extends AppCompatActivity {
}
