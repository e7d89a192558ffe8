/*
 * Builds a small tree with a two-link cycle in a JUnit temporary folder and checks each traverser
 * against a sorted listing of relative paths tagged with a kind letter, covering depth limits, the
 * empty traversers, cycle handling and a missing entry path.
 */
package script.io.pathTraverse

import java.nio.file._
import java.nio.file.attribute.BasicFileAttributes
import org.junit.Assert.assertEquals
import org.junit.rules.TemporaryFolder
import org.junit.{Rule, Test}

class TraverseTest {
  val tmp = new TemporaryFolder
  @Rule def folder = tmp

  /** f, sub/g, sub/deep/h, and the links a/toB and b/toA that form a cycle */
  lazy val root = {
    // The lazy val defers this until a test first reads root, after the rule has created the
    // folder.
    val r = tmp.getRoot.toPath
    for (d <- Seq("sub/deep", "a", "b")) Files.createDirectories(r.resolve(d))
    for (f <- Seq("f", "sub/g", "sub/deep/h")) Files.createFile(r.resolve(f))
    // Both targets are relative to the link's own directory, so a/toB leads to b and b/toA leads
    // back to a.
    Files.createSymbolicLink(r.resolve("a/toB"), Paths.get("../b"))
    Files.createSymbolicLink(r.resolve("b/toA"), Paths.get("../a"))
    r
  }
  def kind(a: BasicFileAttributes) = if (a.isSymbolicLink) "l" else if (a.isDirectory) "d" else "f"
  def listing(t: Traversable[(Path, BasicFileAttributes)]) =
    // The entry path relativizes to the empty path, so it shows as ":d", and sorting makes the
    // order of the walk irrelevant.
    t.map(e => root.relativize(e._1) + ":" + kind(e._2)).toList.sorted.mkString(" ")

  @Test def linkAttributesYieldsEntryPathAndEntriesBelow() {
    // Seven directories (root, sub, sub/deep, a, b, and a/toB and b/toA once followed), the three
    // files, and the two links that close the cycle.
    assertEquals("d d d d d d d f f f l l", TraverseLinkAttributes(root, true, -1).map(kind).toList.sorted.mkString(" "))
  }

  @Test def linkPathAttributesYieldsPairs() {
    // Depth 0 reaches the children of root but neither sub/g nor the links inside a and b.
    assertEquals(":d a:d b:d f:f sub:d", listing(TraverseLinkPathAttributes(root, false, 0)))
  }

  @Test def dirPathAttributesYieldsTheSameWithoutRoot() {
    assertEquals("a:d b:d f:f sub:d", listing(TraverseDirPathAttributes(root, false, 0)))
  }

  @Test def emptyYieldsNothing() {
    assertEquals(0, TraverseLinkAttributes.empty.size + TraverseLinkPathAttributes.empty.size + TraverseDirPathAttributes.empty.size)
  }

  @Test def depthLimitsTheDiveUnlessNegative() {
    assertEquals(":d a/toB:l a:d b/toA:l b:d f:f sub/deep:d sub/g:f sub:d", listing(TraverseLinkPathAttributes(root, false, 1)))
    assertEquals(":d a/toB:l a:d b/toA:l b:d f:f sub/deep/h:f sub/deep:d sub/g:f sub:d",
      listing(TraverseLinkPathAttributes(root, false, -1)))
  }

  @Test def followedLinksAreEnteredAndTheLinkClosingACycleIsYieldedAsLink() {
    // Inside a/toB, toA leads back to a, an ancestor on the walk, so it is yielded as a link and
    // not entered.
    assertEquals(":d a/toB/toA:l a/toB:d a:d b/toA/toB:l b/toA:d b:d f:f sub/deep/h:f sub/deep:d sub/g:f sub:d",
      listing(TraverseLinkPathAttributes(root, true, -1)))
  }

  @Test(expected = classOf[FileSystemLoopException]) def dirPathAttributesThrowsOnACycle() {
    // size forces the walk to run.
    TraverseDirPathAttributes(root, true, -1).size
  }

  @Test(expected = classOf[NoSuchFileException]) def missingEntryPathThrows() {
    TraverseLinkPathAttributes(root.resolve("none"), false, 0).size
  }
}
