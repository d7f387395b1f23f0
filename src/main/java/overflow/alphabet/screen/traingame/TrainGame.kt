/*
 * Runs a picture-matching round. Four drawables are drawn from a fixed pool and shown on four
 * tiles, and one of them is shown as the question. A tap compares the tile's tag with answer. A
 * match hides that tile, removes it from list and asks a new question from the tiles that remain,
 * while a miss shakes the tile. After the last match, line1 slides out to the left, and when that
 * ends loadAnotherSession loads four new tiles and slides line1 in from the right.
 */
package overflow.alphabet.screen.traingame

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import kotlin.properties.Delegates
import overflow.alphabet.R
import overflow.alphabet.screen.mainmenu.MainMenu

class TrainGame : AppCompatActivity() {
    /**
     * The pool of ten ids that each round's four tiles are drawn from.
     */
    val imageListIntArray = intArrayOf(R.drawable.a_1,R.drawable.a_2,R.drawable.a_3,
        R.drawable.a_4, R.drawable.b_11,R.drawable.b_12,R.drawable.a_9,R.drawable.b_30,
        R.drawable.b_22,R.drawable.a_8)


    /**
     * Holds the tiles still showing in this round: four at the start, one fewer after each correct
     * tap.
     */
    lateinit var list : List<Int>

    /**
     * Reading this before loadQuestion first assigns it throws, so questions must be loaded before
     * any tap.
     */
    var answer : Int by Delegates.notNull()

    // Shuffles the given list in place and returns a view of its first n items
    fun pickNRandom(lst: ArrayList<Int>, n: Int): List<Int> {
        lst.shuffle()

        // Returns a view backed by lst, which is a new ArrayList on each call from
        // loadAnotherSession. With n = 4 and ten ids it returns the first four after shuffling.
        return lst.subList(0, if (n > lst.size) lst.size else n)
    }

    lateinit var iv1: ImageView
    lateinit var iv2: ImageView
    lateinit var iv3: ImageView
    lateinit var iv4: ImageView
    lateinit var imageView: ImageView

    lateinit var relativeLayout: RelativeLayout
    lateinit var line1: RelativeLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.train_game)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)


        MainMenu.flag = 99


        imageView = findViewById(R.id.ques)
        iv1 = findViewById(R.id.iv1)
        iv2 = findViewById(R.id.iv2)
        iv3 = findViewById(R.id.iv3)
        iv4 = findViewById(R.id.iv4)


        iv1.setOnClickListener(View.OnClickListener {

            checkAnswer(iv1,list)

        })

        iv2.setOnClickListener(View.OnClickListener {
            checkAnswer(iv2,list)


        })

        iv3.setOnClickListener(View.OnClickListener {
            checkAnswer(iv3,list)

        })

        iv2.setOnClickListener(View.OnClickListener {
            checkAnswer(iv2,list)

        })

        iv4.setOnClickListener(View.OnClickListener {
            checkAnswer(iv4,list)

        })



         relativeLayout = findViewById(R.id.deltaRelative)
         line1 = findViewById(R.id.line1)


        // Runs after line1 is looked up, because it starts an animation on line1.
        loadAnotherSession()

    }

    fun loadAnotherSession(){


            // Brings back the tiles hidden by correct taps in the previous round.
            iv1.visibility = View.VISIBLE
            iv2.visibility = View.VISIBLE
            iv3.visibility = View.VISIBLE
            iv4.visibility = View.VISIBLE


        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)


        list = pickNRandom(imageListIntArray.toCollection(ArrayList()), 4)

        loadImage(list)

        loadQuestion(list)

        // Starts line1 near the right edge and moves it to its laid-out position. On a screen 1080
        // px wide it starts 1060 px to the right.
        val animation = TranslateAnimation(displayMetrics.widthPixels.toFloat()-20, 0F, 0F, 0F)

        animation.duration =

            3000

        line1.startAnimation(animation)


    }

    private fun loadImage(list : List<Int>?)
    {


        (Glide.with(this).load(list?.get(0)).placeholder(R.mipmap.ic_launcher).into(iv1))
        // The tag holds the resource id so checkAnswer can compare a tapped tile with answer.
        iv1.tag = list?.get(0)
        (Glide.with(this).load(list?.get(1)).placeholder(R.mipmap.ic_launcher).into(iv2))
        iv2.tag = list?.get(1)
        (Glide.with(this).load(list?.get(2)).placeholder(R.mipmap.ic_launcher).into(iv3))
        iv3.tag = list?.get(2)
        (Glide.with(this).load(list?.get(3)).placeholder(R.mipmap.ic_launcher).into(iv4))
        iv4.tag = list?.get(3)

    }

     /**
      * Picks the question from a shuffled copy of list, so it is always one of the tiles still
      * showing, and it sets answer to match.
      */
     fun loadQuestion(list : List<Int>?)
     {



        val list2 = list?.shuffled()
            Glide.with(this).load(list2?.get(0)).placeholder(R.mipmap.ic_launcher).into(imageView)
            answer = list2?.get(0)!!


    }

     fun checkAnswer(iv : ImageView, listgiven: List<Int>?) {




        // Reads the resource id that loadImage stored in the tile's tag.
        val given = iv.tag as Int

        if (given == answer)
        {

            // A size of one means the tile just matched was the last one in the round.
            if(list.size == 1)
            {
                iv.visibility  = View.GONE
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)


                val animation = TranslateAnimation(0f, -displayMetrics.widthPixels.toFloat(), 0f, 0f)

                animation.duration = 3000

                 line1.startAnimation(animation)

                // Loads the next round only once the slide-out has finished.
                animation.setAnimationListener(object: AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        loadAnotherSession()

                    }
                })


            }

            else{
                iv.visibility  = View.GONE
                // filter builds a new list without the matched id. The other tiles keep their
                // tags, so later taps still compare correctly.
                list = list.filter { it != given }

                loadQuestion(list)


            }

        }
        else{

            // On a miss only the tapped tile shakes. list and answer stay the same, so the same
            // question remains.
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
            iv.startAnimation(animation)

            animation.setAnimationListener(object: AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {


                }
            })

        }


    }


}
